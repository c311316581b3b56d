package unnamed;

public final class DelegatingObservable extends my2 {
	public final UpstreamSource source;

	public DelegatingObservable(UpstreamSource source) {
		this.source = source;
	}

	@Override
	public final void b(SourceObserver observer) {
		ObserverAdapter source = new ObserverAdapter(observer, 2);
		this.source.subscribe(source);
	}
}
