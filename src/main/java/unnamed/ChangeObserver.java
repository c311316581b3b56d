/*
 * Content observer that forwards change notifications to one of three owners, chosen by the
 * constructor that built it: a cursor adapter, a loader, or a context whose content resolver
 * re-announces a change on the provider URI. The kind field is fixed at construction and selects
 * the branch in both overridden callbacks.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import androidx.loader.content.Loader;

import com.soltetix.messenger.db.Provider;

public final class ChangeObserver extends ContentObserver {
    public final int kind;
    public final Object owner;

    public ChangeObserver(Context context, Handler handler) {
        super(handler);
        this.kind = 2;
        this.owner = context;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Kinds 0 and 1 also receive changes that their own owner triggered, while kind 2 keeps
        // the platform default.
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorItemAdapter adapter = (CursorItemAdapter) this.owner;
                adapter.onContentChanged();
                return;
            case 1:
                Loader loader = (Loader) this.owner;
                loader.onContentChanged();
                return;
            default:
                ((Context) this.owner).getContentResolver().notifyChange(Provider.CONTENT_URI, null);
                return;
        }
    }

    public ChangeObserver(CursorItemAdapter adapter) {
        // Handler() binds to the constructing thread's Looper, so these two constructors must run
        // on a thread that has one.
        super(new Handler());
        this.kind = 0;
        this.owner = adapter;
    }

    public ChangeObserver(Loader loader) {
        super(new Handler());
        this.kind = 1;
        this.owner = loader;
    }
}
