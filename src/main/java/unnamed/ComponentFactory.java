package unnamed;

/** Makes the components of one kind. */
public interface ComponentFactory {
}
