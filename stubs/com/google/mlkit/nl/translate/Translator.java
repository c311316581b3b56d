// Stand-in for ML Kit Translator: downloading records both models; a translation returns the text as it came.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;

import java.io.Closeable;

public class Translator implements Closeable {
    final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    RemoteModel model(String language) {
        return new TranslateRemoteModel.Builder(language).build();
    }

    public Task<Void> downloadModelIfNeeded() {
        return downloadModelIfNeeded(new DownloadConditions.Builder().build());
    }

    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        RemoteModelManager manager = RemoteModelManager.getInstance();
        manager.download(model(options.sourceLanguage), conditions);
        return manager.download(model(options.targetLanguage), conditions);
    }

    // Like ML Kit, it fails until both languages' models are downloaded.
    public Task<String> translate(String text) {
        RemoteModelManager manager = RemoteModelManager.getInstance();
        boolean ready = manager.isModelDownloaded(model(options.sourceLanguage)).getResult()
                && manager.isModelDownloaded(model(options.targetLanguage)).getResult();
        // Returns the text unchanged, where ML Kit would give its translation.
        return ready ? Tasks.forResult(text) : Tasks.forException(new IllegalStateException("Translation model not downloaded"));
    }

    @Override
    public void close() {
    }
}
