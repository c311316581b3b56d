package com.soltetix.messenger.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid with one span count in portrait and another in landscape. */
public class OrientationGridLayoutManager extends GridLayoutManager {
    public OrientationGridLayoutManager(Context context, int portraitSpans, int landscapeSpans) {
        super(context, context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeSpans : portraitSpans);
    }
}
