/*
 * Abstract base whose subclasses implement Cloneable, so Object.clone can copy them.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable {}
