package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedSupplier implements Supplier {
   public final int type;
   public final int size;

   /**
    * The arguments come in the order size, then type.
    */
   public StripedSupplier(int size, int type) {
      this.type = type;
      this.size = size;
   }

   @Override
   public final Object get() {
      int type = this.type;
      int size = this.size;
      // Type 0 selects b. Any other type selects a, with the same size.
      switch(type) {
      case 0:
         return Striped.b(size);
      default:
         return Striped.a(size);
      }
   }
}
