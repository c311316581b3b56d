/*
 * Checks Room's connection pieces without a real database. Dynamic proxies stand in for the open
 * helper and the database, and each logs every method name called on it into calls. The test can
 * then assert which calls the pool made and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Room's pieces in the tree: the connection pool over an open helper and its statements. */
public class RoomPiecesTest {
    private final List<String> calls = new ArrayList<>();

    private <T> T proxy(Class<T> type, Object result) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            calls.add(m.getName());
            // Void methods answer null and all others answer result, so the helper proxy's getters
            // hand back the database proxy.
            return m.getReturnType() == void.class ? null : result;
        }));
    }

    @Test
    public void statementsAreChosenByTheirFirstWord() {
        StatementFactory connection = new StatementFactory(null);
        assertTrue(connection.prepare("  select 1") instanceof QueryStatement);
        assertTrue(connection.prepare("WITH t AS (SELECT 1) SELECT * FROM t") instanceof QueryStatement);
        assertTrue(connection.prepare("INSERT INTO t VALUES (1)") instanceof ExecStatement);
        assertEquals(0, ((QueryStatement) connection.prepare("PRAGMA user_version")).bindingTypes.length);
    }

    @Test
    public void poolRunsTheBlockOnTheWritableDatabase() throws Exception {
        SupportSQLiteDatabase db = proxy(SupportSQLiteDatabase.class, null);
        SupportSQLiteOpenHelper helper = proxy(SupportSQLiteOpenHelper.class, db);
        ClosableSourceWrapper pool = new ClosableSourceWrapper(new ConnectionSource(helper));
        // The block returns the scope's connection, so the test can see which database the pool
        // handed it.
        Object result = pool.useConnection(false, (scope, cont) -> ((ConnectionScope) scope).connection, null);
        assertSame(db, ((StatementFactory) result).connection);
        pool.close();
        // Exactly one getWritableDatabase, then one close, in that order.
        assertEquals(List.of("getWritableDatabase", "close"), calls);
    }
}
