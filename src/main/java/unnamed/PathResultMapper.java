package unnamed;

/**
 * Maps one PathResult to the result to use, given the PathContext.
 */
public interface PathResultMapper {
    PathResult apply(PathResult pathResult, PathContext pathContext);
}
