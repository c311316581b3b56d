package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's emoji (App.emojiHelper): the emoji font (files/emojione_android.ttf, once downloaded) and the
 * animated emoji (files/animated/<HEX>.json from animated.zip). The emoji of the eight groups that have an
 * animation are found on the "Anim emoji loader" thread (EventHandler mode 2, what 1) and handed out on
 * the main thread; their animations are parsed there on request (what 2).
 */
public final class EmojiLoaderOwner {
    public static final String FONT = "emojione_android.ttf";
    public static final List<String> group1 = range(0x1F600, 0x1F64F);
    public static final List<String> group2 = range(0x1F910, 0x1F93F);
    public static final List<String> group3 = range(0x1F400, 0x1F43F);
    public static final List<String> group4 = range(0x1F345, 0x1F37F);
    public static final List<String> group5 = range(0x1F680, 0x1F6C5);
    public static final List<String> group6 = range(0x1F3A0, 0x1F3CA);
    public static final List<String> group7 = range(0x1F4A0, 0x1F4FC);
    public static final List<String> group8 = range(0x2600, 0x26FF);

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList animatedEmojis = new ArrayList();
    public EventHandler eventHandler;
    public Typeface typeface;

    public EmojiLoaderOwner(App app) {
        this.context = app;
        loadFont();
        new AnimEmojiLoaderThread(this).start();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("com.soltetix.messenger.EXTRA_PROGRESS", 0) == 100 && FONT.equals(intent.getStringExtra("com.soltetix.messenger.EXTRA_RES"))) {
                    loadFont();
                }
            }
        }, new IntentFilter("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS"));
    }

    private static List<String> range(int first, int last) {
        List<String> emojis = new ArrayList<>();
        for (int code = first; code <= last; code++) {
            emojis.add(new String(Character.toChars(code)));
        }
        return emojis;
    }

    private void loadFont() {
        File font = new File(context.getFilesDir(), FONT);
        try {
            typeface = font.exists() ? Typeface.createFromFile(font) : null;
        } catch (RuntimeException e) {
            AppHelpers.logException("EmojiHelper.loadFont", e);
        }
    }

    /** Looks again for the animations (after animated.zip came in); announces them as animated.zip at 100. */
    public void reload() {
        if (eventHandler != null) {
            eventHandler.sendEmptyMessage(1);
        }
    }

    /** The name of an emoji's animation, when the text is one emoji that has one; else null. */
    public String getAnimationName(CharSequence text) {
        if (text == null || text.length() == 0 || !animatedEmojis.contains(text.toString())) {
            return null;
        }
        return Integer.toString(Character.codePointAt(text, 0), 16).toUpperCase(Locale.ROOT);
    }

    /**
     * Parses the animations of the entries on the loader thread when callback(true) says they are still
     * wanted; callback(false) then runs on the main thread.
     */
    public void loadAnimations(ArrayList<EmojiEntry> entries, Callback callback) {
        if (eventHandler == null) {
            return;
        }
        Message message = eventHandler.obtainMessage(2, callback);
        Bundle data = new Bundle();
        data.putSerializable("emojis", entries);
        message.setData(data);
        eventHandler.sendMessage(message);
    }
}
