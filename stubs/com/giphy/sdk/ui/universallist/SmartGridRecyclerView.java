// Stand-in for the Giphy SDK SmartGridRecyclerView: an empty grid (no network, no results).
package com.giphy.sdk.ui.universallist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public class SmartGridRecyclerView extends RecyclerView {
    public SmartGridRecyclerView(Context context) {
        super(context);
    }

    public static Object s(SmartGridRecyclerView view) {
        return Unit.INSTANCE;
    }
}
