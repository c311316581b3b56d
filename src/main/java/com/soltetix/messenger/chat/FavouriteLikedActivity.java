/*
 * Lists the body of every favourite message in the store, newest first, one line per message. If
 * the query returns no cursor or no rows, it posts a runnable instead of showing an empty list.
 */
package com.soltetix.messenger.chat;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.soltetix.messenger.BaseActivity;

import unnamed.SmsHelper;
import unnamed.SwitchRunnable2;

/** The messages liked as favourites in every conversation, newest first; with none it closes. */
public final class FavouriteLikedActivity extends BaseActivity {
    public static final int companionFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        Cursor cursor = getContentResolver().query(SmsHelper.Companion.favouritesUri(0L), null, null, null, "date DESC");
        // A null or empty cursor is closed here, because no adapter will take ownership of it.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) cursor.close();
            list.post(new SwitchRunnable2(this, 26));
            return;
        }
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[] {"body"}, new int[] {android.R.id.text1}, 0));
    }
}
