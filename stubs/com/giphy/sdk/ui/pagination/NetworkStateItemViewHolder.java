// Stand-in for the Giphy SDK NetworkStateItemViewHolder (the grid's loading/retry row).
package com.giphy.sdk.ui.pagination;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public class NetworkStateItemViewHolder extends RecyclerView.ViewHolder {
    public NetworkStateItemViewHolder(View itemView) {
        super(itemView);
    }

    public static void a(NetworkStateItemViewHolder holder, View view) {
    }

    public static Object c() {
        return Unit.INSTANCE;
    }
}
