/*
 * On a tap, builds the ML Kit remote model for the language at this row's position in
 * Languages.options. If the row is selected it deletes the downloaded model, otherwise it
 * downloads it.
 */
package unnamed;

import android.view.View;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.soltetix.messenger.translate.SettingsTranslationActivity;

/** A language row's button: deletes the downloaded language (selected), else downloads it. */
public final class TranslationToggleListener implements View.OnClickListener {
    public final boolean selected;
    public final SettingsTranslationActivity activity;
    public final int position;

    public TranslationToggleListener(boolean selected, SettingsTranslationActivity activity, int position) {
        this.selected = selected;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position must be a valid index into Languages.options. The screen refreshes only on
        // success, so a failed delete or download leaves the row as it was. Downloads use a
        // builder with no conditions set.
        TranslateRemoteModel model = new TranslateRemoteModel.Builder(Languages.options[position].code).build();
        RemoteModelManager manager = RemoteModelManager.getInstance();
        (selected ? manager.deleteDownloadedModel(model) : manager.download(model, new DownloadConditions.Builder().build()))
                .addOnSuccessListener(unused -> activity.refresh());
    }
}
