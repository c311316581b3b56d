package com.soltetix.messenger.chat;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import unnamed.MultiViewAdapter;

/** A contact card received by MMS (extra EXTRA_VCARD, vCard text): its phones and emails. */
public class MmsContactActivity extends BaseActivity {
    public static final int requestCode = 0;
    public static final String EXTRA_VCARD = "com.soltetix.messenger.chat.MmsContactActivity.EXTRA_VCARD";
    public VCard vcard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_VCARD);
        vcard = text != null ? Ezvcard.parse(text).first() : null;
        if (vcard == null) {
            finish();
            return;
        }
        setTitle(vcard.getFormattedName() != null ? vcard.getFormattedName().getValue() : "");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiViewAdapter(this, 3));
        setContentView(list);
    }
}
