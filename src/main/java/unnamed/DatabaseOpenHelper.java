/*
 * Forwards each lifecycle step of the framework helper to the callback, wrapped as a
 * FrameworkSQLiteDatabase. The wrapper is shared through dbRef, so every step, and any code
 * reading dbRef, sees one object per open database. close clears that shared wrapper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/** A framework open helper that hands each step of opening the database to a SupportSQLiteOpenHelper.Callback. */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final RefHolder dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, RefHolder dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLossOnRecovery) {
        // The schema version comes from the callback, and the null factory means default cursors.
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    /** The wrapper of db, made once and kept in dbRef while it stays the same database. */
    private SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        FrameworkSQLiteDatabase wrapper = (FrameworkSQLiteDatabase) dbRef.value;
        // The cached wrapper is reused only while it wraps this exact db; after a reopen, a new
        // one replaces it.
        if (wrapper == null || !wrapper.isDelegate(db)) {
            wrapper = new FrameworkSQLiteDatabase(db);
            dbRef.value = wrapper;
        }
        return wrapper;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }

    @Override
    public synchronized void close() {
        super.close();
        // Cleared after closing, so the next open builds a new wrapper instead of reusing one over
        // a closed database.
        dbRef.value = null;
    }
}
