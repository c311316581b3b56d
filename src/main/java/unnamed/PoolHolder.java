/*
 * Pairs a PoolSource with its own FixedBuffer, created with argument 2.
 */
package unnamed;

public final class PoolHolder {

	public final PoolSource source;
	public final FixedBuffer buffer;

	public PoolHolder(PoolSource source) {
		this.source = source;
		this.buffer = new FixedBuffer(2);
	}
}
