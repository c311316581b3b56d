package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A statement that returns rows (SELECT, PRAGMA, WITH), with the values bound to it so far. */
public final class QueryStatement implements DbStatement {
    public final SupportSQLiteDatabase database;
    public final String sql;
    public int[] bindingTypes;
    public long[] longBindings;
    public double[] doubleBindings;
    public String[] stringBindings;
    public byte[][] blobBindings;

    public QueryStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
