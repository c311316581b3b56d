/*
 * Gives a ConnectionSource whose connection is a SupportSQLiteOpenHelper the ConnectionAccess
 * interface. useConnection runs the caller's function on a scope over the helper's writable
 * database, and close closes the helper.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.io.IOException;

public final class ClosableSourceWrapper implements ConnectionAccess {
    public final ConnectionSource source;

    public ClosableSourceWrapper(ConnectionSource source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        SupportSQLiteOpenHelper source = (SupportSQLiteOpenHelper) this.source.connection;
        source.close();
    }

    @Override
    public final Object useConnection(boolean readOnly, BiFunctionType biFunctionType, ContinuationRef continuation) {
        SupportSQLiteOpenHelper source = (SupportSQLiteOpenHelper) this.source.connection;
        source.getClass();

        // readOnly is not consulted, so even read-only work gets the writable database.
        return biFunctionType.invoke(new ConnectionScope(new StatementFactory(source.getWritableDatabase())), continuation);
    }
}
