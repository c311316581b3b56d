package unnamed;

/** A prepared statement of a DbConnection. */
public interface DbStatement {
    String getSql();
}
