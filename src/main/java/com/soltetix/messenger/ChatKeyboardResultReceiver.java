/*
 * Result receiver that reacts when the chat keyboard opens. On any result, with the code and data
 * ignored, it logs ChatKeyboardOpen, posts a DispatchRunnable on the host's input view after 50
 * ms, and passes the stored request code to the host's onKeyboardOpened.
 */
package com.soltetix.messenger;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.ChatActivityRef;
import unnamed.DispatchRunnable;

public final class ChatKeyboardResultReceiver extends ResultReceiver {
    public final ChatActivityRef host;
    public final int requestCode;

    public ChatKeyboardResultReceiver(ChatActivityRef host, int requestCode, Handler handler) {
        super(handler);
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override // android.os.ResultReceiver
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        AppHelpers.logEvent(host, App.AnalyticsEvent.ChatKeyboardOpen);
        host.getInputView().postDelayed(new DispatchRunnable(host, 10), 50L);
        host.onKeyboardOpened(this.requestCode);
    }
}
