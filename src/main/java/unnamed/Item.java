package unnamed;

/** An item whose status listeners are told of. */
public interface Item {
}
