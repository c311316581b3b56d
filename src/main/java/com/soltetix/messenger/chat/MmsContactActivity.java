/*
 * Parses the vCard text from the intent and lays out its formatted name, a list filling the middle
 * and an add button. Without the text or a parsable card, it finishes at once and shows nothing.
 */
package com.soltetix.messenger.chat;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.BaseActivity;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import messages.messenger.messages.R;

import unnamed.DispatchClickListener;
import unnamed.MultiViewAdapter;

/** A contact card received by MMS (extra EXTRA_VCARD, vCard text): its name, phones and emails, and a button that adds it to Contacts. */
public class MmsContactActivity extends BaseActivity {
    public static final int requestCode = 0;
    public static final String EXTRA_VCARD = "com.soltetix.messenger.chat.MmsContactActivity.EXTRA_VCARD";
    /**
     * Set in onCreate before any view is built, and never null once the layout exists.
     */
    public VCard vcard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_VCARD);
        // Only the first card in the parsed text is used; a missing extra skips parsing and ends
        // as null.
        vcard = text != null ? Ezvcard.parse(text).first() : null;
        if (vcard == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setId(R.id.textView_name);
        name.setTextSize(20);
        name.setPadding(32, 32, 32, 16);
        // A card without a formatted name shows an empty title rather than failing.
        name.setText(vcard.getFormattedName() != null ? vcard.getFormattedName().getValue() : "");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiViewAdapter(this, 3));
        Button add = new Button(this);
        add.setId(R.id.button_add);
        add.setText(R.string.vcard_addContact);
        add.setOnClickListener(new DispatchClickListener(this, 18));
        root.addView(name);
        // A zero height with weight 1 lets the list take all the space left between the name and
        // the button.
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(add);
        setContentView(root);
    }
}
