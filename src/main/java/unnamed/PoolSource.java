package unnamed;

/** Where a pool takes its items from. */
public interface PoolSource {
}
