/*
 * An AppCompat text field with only the layout-inflation constructor, so it can be declared in
 * XML.
 */
package com.soltetix.messenger.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The chat's text field. */
public class ImeEditText extends AppCompatEditText {
    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
