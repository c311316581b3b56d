package unnamed;

/** A stateless operator, told apart by identity. */
public abstract class PathOperator {
}
