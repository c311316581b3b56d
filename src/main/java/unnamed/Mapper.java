package unnamed;

/** Maps one item of a stream to another. */
public interface Mapper {
    Object apply(Object value);
}
