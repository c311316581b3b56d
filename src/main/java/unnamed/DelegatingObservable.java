/*
 * Observable that, on each subscription, wraps the incoming observer in a new ObserverAdapter of
 * kind 2 and subscribes that adapter to the upstream source, so events pass through the adapter on
 * their way down.
 */
package unnamed;

public final class DelegatingObservable extends ObservableBase {
	public final UpstreamSource source;

	public DelegatingObservable(UpstreamSource source) {
		this.source = source;
	}

	@Override
	public final void subscribeActual(ObserverBase observer) {
		ObserverAdapter source = new ObserverAdapter(observer, 2);
		this.source.subscribe(source);
	}
}
