package unnamed;

/**
 * Pairs a test for whether a model is handled with loading that model at a given width and height.
 */
public interface Matcher2 {
    boolean accepts(Object model);

    LoadResult load(Object model, int width, int height, PathContext options);
}
