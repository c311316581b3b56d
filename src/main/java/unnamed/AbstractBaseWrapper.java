/*
 * Abstract subclass of BaseWrapper that adds no members and cannot be instantiated.
 */
package unnamed;

public abstract class AbstractBaseWrapper extends BaseWrapper {
}
