package unnamed;

/** An element of a library's model; its kinds extend it. */
public abstract class BaseElement {
}
