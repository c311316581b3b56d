/*
 * Keeps a single overlay view over other apps for as long as the service lives. The first start
 * that carries an address inflates the view and adds it to the window manager. Later starts rebind
 * that same view to the newest conversation and text. The static running flag mirrors the
 * service's lifetime. onDestroy takes the overlay off the screen. The service is only started,
 * never bound.
 */
package com.soltetix.messenger.bubble;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.utils.ConversationContactCache;

import messages.messenger.messages.R;

import unnamed.ChatHeadClickListener;
import unnamed.ClickActionListener;
import unnamed.ContactViews;
import unnamed.Conversation;
import unnamed.DispatchClickListener;

/**
 * Chat heads: the sender of a message that arrived shows as a round head over other apps, at the left or
 * right edge (preference chatHeadX). A tap opens the chat (ChatHeadClickListener); a long press swaps the
 * head for the overlay with the message and a close button (ClickActionListener 6), which stops the service
 * (DispatchClickListener 1). Started with the message's EXTRA_ADDRESS, EXTRA_THREAD_ID and EXTRA_TEXT.
 */
public final class ChatHeadService extends Service {
    /**
     * These extras are read in onStartCommand; a start without EXTRA_ADDRESS leaves the heads as
     * they are.
     */
    public static final String EXTRA_ADDRESS = "com.soltetix.messenger.bubble.EXTRA_ADDRESS";
    public static final String EXTRA_THREAD_ID = "com.soltetix.messenger.bubble.EXTRA_THREAD_ID";
    public static final String EXTRA_TEXT = "com.soltetix.messenger.bubble.EXTRA_TEXT";
    /**
     * True from onCreate until onDestroy, so other code can tell whether the heads are up.
     */
    public static boolean running;

    /**
     * Null until the first show and again after onDestroy; show adds a view to the window only
     * while this is null, so the window holds at most one.
     */
    public View root;
    public View leftHead;
    public View rightHead;
    public View overlay;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an address, shows nothing, and the service keeps running.
        String address = intent != null ? intent.getStringExtra(EXTRA_ADDRESS) : null;
        if (address != null) {
            ConversationContactCache.Contact contact = ConversationContactCache.lookup(this, address);
            // Without EXTRA_THREAD_ID the thread id is 0.
            show(new Conversation(intent.getLongExtra(EXTRA_THREAD_ID, 0L), address, contact.getName(), contact.getPhotoUri()),
                    intent.getStringExtra(EXTRA_TEXT));
        }
        // If the process is killed, the system does not recreate the service, so the heads do not
        // come back on their own.
        return START_NOT_STICKY;
    }

    public void show(Conversation chat, String text) {
        if (root == null) {
            // A service has no theme of its own: the heads take the app's
            root = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme)).inflate(R.layout.view_chathead, null);
            leftHead = root.findViewById(R.id.imageView_headLeft);
            rightHead = root.findViewById(R.id.imageView_headRight);
            overlay = root.findViewById(R.id.layout_overlay);
            // Full width and content height, pinned to the top. Not focusable, so key input stays
            // with the app underneath. Translucent, so the empty parts show what is behind.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            getSystemService(WindowManager.class).addView(root, params);
        }
        App app = AppHelpers.getApp(this);
        // A stored chatHeadX of 0, which is also the default, puts the head on the left; any other
        // value puts it on the right.
        boolean left = app.getPrefs().sharedPreferences.getInt("chatHeadX", 0) == 0;
        // Both heads are bound and wired every time, so choosing a side needs only the visibility
        // change below.
        for (View head : new View[]{leftHead, rightHead}) {
            ContactViews.bindContact(null, (ImageView) head, chat.name, chat.address, chat.photoUri, null);
            head.setOnClickListener(new ChatHeadClickListener(this, chat, 0));
            head.setOnLongClickListener(v -> {
                new ClickActionListener(6, app, this).onClick(v);
                return true;
            });
        }
        // Exactly one of the two heads is visible.
        leftHead.setVisibility(left ? View.VISIBLE : View.GONE);
        rightHead.setVisibility(left ? View.GONE : View.VISIBLE);
        // Each show starts collapsed, with the overlay hidden until a long press.
        overlay.setVisibility(View.GONE);
        overlay.setOnClickListener(new ClickActionListener(6, app, this));
        ((TextView) root.findViewById(R.id.textView_name)).setText(chat.name != null ? chat.name : chat.address);
        ((TextView) root.findViewById(R.id.textView_text)).setText(text);
        root.findViewById(R.id.button_close).setOnClickListener(new DispatchClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        running = false;
        if (root != null) {
            // The view must leave the window manager before the reference is dropped, or it would
            // stay on screen.
            getSystemService(WindowManager.class).removeView(root);
            root = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
