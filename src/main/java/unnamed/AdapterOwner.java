package unnamed;

/** Holds a list adapter, set once the list is built (ActionDispatcher kind 11 refreshes it). */
public class AdapterOwner {
    public ItemAdapter adapter;
}
