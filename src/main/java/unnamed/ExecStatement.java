package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A statement that returns no rows (INSERT, UPDATE, CREATE...). */
public final class ExecStatement implements DbStatement {
    public final SupportSQLiteDatabase database;
    public final String sql;

    public ExecStatement(SupportSQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
