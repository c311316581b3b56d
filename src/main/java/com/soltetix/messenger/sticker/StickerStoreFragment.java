/*
 * Lists every sticker set held by the app's sticker manager and rebinds the rows from that live
 * list whenever it may have changed. The adapter reads the manager's sets list by position on each
 * bind, so the row count and contents always match the list at bind time. refresh asks the adapter
 * to rebind everything; it runs on resume and on each local broadcast with the download-progress
 * action. The receiver is registered when the view is created and unregistered when it is
 * destroyed, so it lives as long as the view.
 */
package com.soltetix.messenger.sticker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

import unnamed.ActionClickListener;
import unnamed.MainTabFragment;
import unnamed.StickerContext;
import unnamed.StickerHolder;

/**
 * The sticker store tab: every sticker set with its price, or that it is unlocked; a tap opens the set,
 * and a set unlocked with coins can be removed (ActionClickListener 14 locks it again and deletes its files).
 */
public final class StickerStoreFragment extends MainTabFragment {
    /**
     * Null until onCreateView runs; refresh checks for that, since it can be called before the
     * view exists.
     */
    public RecyclerView list;
    // The sets change once the sticker sets' pack is downloaded (StickerContext reads it first)
    private final BroadcastReceiver setsLoaded = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every progress broadcast, not just the final one, rebinds the whole list.
            refresh();
        }
    };

    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_stickers;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_stickers;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_sticker_store, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<StickerHolder>() {
            @Override
            public int getItemCount() {
                // With no activity (the fragment is detached) the count is 0, so the list shows
                // nothing instead of reaching for the app.
                return getActivity() != null ? AppHelpers.getApp(getActivity()).getStickerManager().sets.size() : 0;
            }

            @Override
            public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StickerHolder(inflater.inflate(R.layout.listitem_sticker_set, parent, false));
            }

            @Override
            public void onBindViewHolder(StickerHolder holder, int position) {
                StickerContext stickers = AppHelpers.getApp(holder.context).getStickerManager();
                StickerSet set = stickers.sets.get(position);
                // One value drives both the row's text and whether the remove button shows.
                boolean unlocked = stickers.isUnlocked(set);
                ((TextView) holder.itemView.findViewById(R.id.textView_title)).setText(set.getName());
                ((TextView) holder.itemView.findViewById(R.id.textView_text)).setText(unlocked
                        ? getString(R.string.sticker_unlocked) : getString(R.string.sticker_price, set.getPrice()));
                // Listeners are set again on each bind so a recycled row opens the set it now
                // shows; StickerSetActivity must read the id under this same plain key.
                holder.itemView.setOnClickListener(view -> startActivity(new Intent(holder.context, StickerSetActivity.class)
                        .putExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", set.getId())));
                View remove = holder.itemView.findViewById(R.id.button_remove);
                // The button needs both conditions: a set priced 0 never shows it, even when
                // unlocked.
                remove.setVisibility(unlocked && set.getPrice() > 0 ? View.VISIBLE : View.GONE);
                remove.setOnClickListener(new ActionClickListener(holder, 14, set, StickerStoreFragment.this));
            }
        });
        // Paired with the unregister in onDestroyView; registering anywhere else would leave a
        // receiver behind or add it twice.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(setsLoaded,
                new IntentFilter("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS"));
        return list;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(setsLoaded);
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        if (list != null) {
            // Nothing is diffed: every row is rebound from the manager's current list.
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on resume shows unlocks or removals made on other screens.
        refresh();
    }
}
