package unnamed;

import android.database.Cursor;

import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.main.MainActivity;

/**
 * MainActivity's dialog buttons and tasks: 0 "remove all ads" opens the purchase screen, 1 (in the
 * background) finds the newest conversation's last message, 2 "yes, exit" closes the app.
 */
public final class MainActionListener implements Action {
    public final MainActivity activity;
    public final int kind;

    public MainActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                activity.startActivityForResult(PremiumFlow.createIntent(activity), 3);
                return UnitValue.INSTANCE;
            case 1: {
                Cursor cursor = activity.getContentResolver().query(Provider.THREADS_URI, null, null, null, "date DESC");
                if (cursor == null) {
                    return null;
                }
                try {
                    return cursor.moveToFirst() ? new MessageRecord(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            default:
                MainActivity.callSuperOnBackPressed(activity);
                return UnitValue.INSTANCE;
        }
    }
}
