package com.soltetix.messenger.bubble;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

/** The chat-heads overlay service; running tells whether it is up. The heads' views come with issue 17. */
public final class ChatHeadService extends Service {
    public static boolean running;

    public View leftHead;
    public View rightHead;
    public View overlay;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
