/*
 * With kind 1, reloads the avatar carousel; otherwise counts the rows the threads URI returns and
 * hands that count back as the result, or 0 when the query yields no cursor.
 */
package unnamed;

import android.database.Cursor;

import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.ProfileActivity;

/** 0 (background): the number of friends, i.e. conversations. 1: the avatars are downloaded: reload the carousel. */
public final class ProfileTask implements Action {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileTask(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            activity.setupAvatars();
            return UnitValue.INSTANCE;
        }
        // Only thread_id is projected, because only the row count is used.
        Cursor cursor = activity.getContentResolver().query(Provider.THREADS_URI, new String[]{"thread_id"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        // The finally block closes the cursor even if getCount throws.
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
