package com.soltetix.messenger.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.DispatchRunnable;

/** A one-line notice over the chat, in the chat colour; hideRunnable hides it again. */
public class InfoBanner extends AppCompatTextView {
    public final Runnable hideRunnable = new DispatchRunnable(this, 9);

    public InfoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTint(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
