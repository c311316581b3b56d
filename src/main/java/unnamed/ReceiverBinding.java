/*
 * A Completable whose subscription is wired by kind: kind 0 subscribes the target Completable with
 * a RunnableObserver around source, kind 1 does so for a target ObservableSource, and other kinds
 * subscribe a FlowableSubscriber to a Flowable2.
 */
package unnamed;

public final class ReceiverBinding extends Completable {
    public final Object target;

    public final Object source;

    public final int kind;

    @Override
    public final void subscribeActual(CompletionObserver downstream) {
        switch (kind) {
            case 0:
                ((Completable) target).subscribe(new RunnableObserver(0, downstream, (Operator) source));
                return;
            case 1: {
                RunnableObserver observer = new RunnableObserver(1, downstream, (Observable2) source);

                // Downstream receives the observer before the target is subscribed, so it already
                // holds the observer when any event can arrive through it.
                downstream.onSubscribe(observer);
                ((ObservableSource) target).subscribe(observer);
                return;
            }
            default:
                ((Flowable2) target).subscribeTo(new FlowableSubscriber(downstream, (Scheduler2) source));
                return;
        }
    }

    public ReceiverBinding(int kind, Object target, Object source) {
        super();
        this.kind = kind;
        this.target = target;
        this.source = source;
    }
}
