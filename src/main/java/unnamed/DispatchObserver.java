/*
 * An Observable whose subscribe step depends on kind. Kind 0 subscribes the source with an
 * ObserverWrapper that pairs the observer with a Disposer. Kind 1 wraps the observer in a
 * ForwardingObserver. Every other kind wraps it with the target as a Mapper.
 */
package unnamed;

public final class DispatchObserver extends ObservableBase {
   public final int kind;
   public final Object source;
   public final Object target;

   /**
    * source and target are cast only when someone subscribes, so wrong types fail at that point
    * rather than here.
    */
   public DispatchObserver(int kind, Object source, Object target) {
      this.kind = kind;
      this.source = source;
      this.target = target;
   }

   @Override
   public final void subscribeActual(ObserverBase observer) {
      switch (kind) {
         case 0:
            ObservableSource observableSource = (ObservableSource) this.source;
            Disposer disposer = (Disposer) this.target;
            observableSource.subscribe(new ObserverWrapper(observer, disposer));
            break;
         case 1:
            ((ObservableBase) this.source).subscribe(new ForwardingObserver(5, this, observer));
            break;
         default:
            ((ObservableBase) this.source).subscribe(new SubscriberWrapper(6, observer, (Mapper) this.target));
      }
   }
}
