package unnamed;

/** A wrapper of a library's model; its kinds extend it. */
public abstract class BaseWrapper {
}
