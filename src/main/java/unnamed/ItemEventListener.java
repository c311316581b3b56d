/*
 * Item status callbacks; onStatusChanged is optional and does nothing by default.
 */
package unnamed;

public interface ItemEventListener {
   void onStatus(Item item, int status);

   default void onStatusChanged(Item item, int status) {
   }
}
