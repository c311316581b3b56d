package unnamed;

/** What a page is opened with. */
public final class PageParams {
}
