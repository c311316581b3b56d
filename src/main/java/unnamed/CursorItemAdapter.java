package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

/** androidx CursorAdapter, whose content-changed step the merged ChangeObserver (kind 0) runs. */
public abstract class CursorItemAdapter extends CursorAdapter {
    public CursorItemAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }
}
