/*
 * Adds one padded emoji text view per string in the quick-replies array, in array order. Each
 * chip's click listener gets this view and the chip, so a tap can reach the listener field.
 */
package com.soltetix.messenger.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soltetix.messenger.emoji.EmojiTextView;

import messages.messenger.messages.R;

import unnamed.Callback;
import unnamed.ClickActionListener;

/** A row of canned replies (R.array.chat_quickReplies); a tap hands the reply's text to listener. */
public class QuickReplyView extends LinearLayout {
    public Callback listener;

    public QuickReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String reply : context.getResources().getStringArray(R.array.chat_quickReplies)) {
            EmojiTextView chip = new EmojiTextView(context);
            chip.setText(reply);
            // 12 dp in pixels: at density 2.0 that is 24 px on the sides and 12 px top and bottom.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            // A separate listener per chip carries that chip.
            chip.setOnClickListener(new ClickActionListener(25, this, chip));
            addView(chip);
        }
    }

    /**
     * Can be set after the chips exist, since the chips' listeners only reach this view.
     */
    public void setClickListener(Callback listener) {
        this.listener = listener;
    }
}
