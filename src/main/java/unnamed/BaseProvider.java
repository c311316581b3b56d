package unnamed;

/** Something that provides entries. */
public interface BaseProvider {
}
