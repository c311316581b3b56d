/*
 * Holds a width and height; the callback argument is not stored.
 */
package unnamed;

public final class Size {

   public final int width;
   public final int height;

   public Size(int width, int height, Callback callback) {
      this.width = width;
      this.height = height;
   }
}
