package com.soltetix.messenger.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetix.messenger.AppHelpers;

import messages.messenger.messages.R;

import unnamed.MainTabFragment;

/** The sticker store tab: the current sticker set; a tap opens it. */
public final class StickerStoreFragment extends MainTabFragment {
    public TextView row;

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
        View view = inflater.inflate(R.layout.fragment_sticker_store, container, false);
        row = view.findViewById(R.id.textView_title);
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        if (row == null || getActivity() == null) {
            return;
        }
        StickerSet set = AppHelpers.getApp(getActivity()).getStickerManager().currentSet;
        row.setVisibility(set != null ? View.VISIBLE : View.GONE);
        row.setOnClickListener(view -> startActivity(new Intent(getActivity(), StickerSetActivity.class)
                .putExtra("StickerSetActivity.EXTRA_STICKER_SET_ID", set.getId())));
    }
}
