/*
 * Lists the translation languages in a RecyclerView backed by a MultiViewAdapter. refresh asks ML
 * Kit's RemoteModelManager, asynchronously, for the downloaded translation models. On success it
 * empties languages and hands the models to an EventDispatcher together with the adapter. Until
 * that first reply arrives the list shows whatever the adapter holds on its own.
 */
package com.soltetix.messenger.translate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;

import messages.messenger.messages.R;

import unnamed.EventDispatcher;
import unnamed.MultiViewAdapter;

/** The translation languages: each can be downloaded for offline translation, or deleted. */
public class SettingsTranslationActivity extends BaseActivity {
    public static final int requestCode = 0;
    public static final int DEFAULT_MODE = 0;
    /** The codes of the downloaded languages. */
    public final ArrayList languages = new ArrayList();
    public MultiViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_translate);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiViewAdapter(this, 5);
        list.setAdapter(adapter);
        setContentView(list);
        // The first load happens here, once the adapter is attached.
        refresh();
    }

    /** Reads the downloaded languages again and redraws the list. */
    public void refresh() {
        // Created before the request, so the callback updates the adapter this activity holds now.
        EventDispatcher update = new EventDispatcher(28, this, adapter);
        RemoteModelManager.getInstance().getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(models -> {
                    // Emptied just before the update, so a refresh does not add the same codes
                    // twice. Only a successful reply changes the list.
                    languages.clear();
                    update.invoke(models);
                });
    }
}
