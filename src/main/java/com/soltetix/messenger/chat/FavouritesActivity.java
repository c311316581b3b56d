/*
 * Hosts a ChatMessagesFragment in a bare container and points it at the favourites of the thread
 * named in the intent; a missing extra gives thread 0.
 */
package com.soltetix.messenger.chat;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.soltetix.messenger.BaseActivity;

import unnamed.SmsHelper;

/** The starred messages of one thread (extra "thread_id"), oldest first. */
public class FavouritesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.list);
        setContentView(container);
        setTitle(messages.messenger.messages.R.string.favourites_title);
        // Adds the fragment only on first creation: after recreation the fragment manager restores
        // it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ChatMessagesFragment fragment = new ChatMessagesFragment();
            fragment.threadId = getIntent().getLongExtra("thread_id", 0L);
            fragment.source = SmsHelper.favouritesUri(fragment.threadId);
            getSupportFragmentManager().beginTransaction().add(android.R.id.list, fragment).commitNow();
        }
    }
}
