package unnamed;

import com.google.common.base.Supplier;
import java.util.concurrent.Semaphore;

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
      // Either type gives a fresh semaphore with size permits (the stripes of Striped.semaphore).
      switch(type) {
      case 0:
         return new Semaphore(size);
      default:
         return new Semaphore(size);
      }
   }
}
