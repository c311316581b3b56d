// Stand-in for com.facebook.appevents.aam.MetadataViewObserver: collects the text of the input views it is shown.
package com.facebook.appevents.aam;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public final class MetadataViewObserver {
    public final List<String> texts = new ArrayList<>();

    /** Reads one view's text. */
    public static void a(View view, MetadataViewObserver observer) {
        if (view instanceof EditText) {
            observer.texts.add(((EditText) view).getText().toString());
        }
    }
}
