package unnamed;

/** A view that shows one page at a time; null shows none. */
public interface PageController {
    void setPage(Object page);
}
