// Stand-in for com.facebook.FacebookButtonBase: a Button passing clicks on to its external listener.
package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class FacebookButtonBase extends Button {
    public View.OnClickListener externalOnClickListener;

    public FacebookButtonBase(Context context) {
        super(context);
    }

    public static void a(FacebookButtonBase button, View view) {
        if (button.externalOnClickListener != null) {
            button.externalOnClickListener.onClick(view);
        }
    }
}
