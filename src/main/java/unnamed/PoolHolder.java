package unnamed;

public final class PoolHolder {

	public final PoolSource source;
	public final mh0 buffer;

	public PoolHolder(PoolSource source) {
		this.source = source;
		this.buffer = new mh0(2);
	}
}
