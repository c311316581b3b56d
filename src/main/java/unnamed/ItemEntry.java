package unnamed;

/** One entry of an ItemsProvider. */
public interface ItemEntry {
}
