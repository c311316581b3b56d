/*
 * Handler whose behaviour depends on a mode fixed at construction. Mode 0 dispatches dialog button
 * clicks and dismissals, mode 1 redraws a view, and mode 2 scans and loads animated emoji files.
 * Any other mode drains queued local broadcasts to their receivers. The target field holds the
 * object each mode acts on and is cast to that mode's type on every message, so target and mode
 * must match. The looper passed to the three-argument constructor decides which thread does the
 * file and broadcast work.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieCompositionFactory;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.CharsKt;

public final class EventHandler extends Handler {
    public final int mode;
    /**
     * Not final: the no-argument constructor leaves it null, so a WeakReference to the dialog must
     * be assigned before any button message is handled.
     */
    public Object target;

    public EventHandler(ViewRefresher refresher) {
        super();
        this.mode = 1;
        target = refresher;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0 -> {
                switch (msg.what) {
                    // The what value is passed on as onClick's button argument. The dialog comes
                    // from a weak reference and is null if it has already been collected.
                    case -3, -2, -1 -> {
                        final var listener = (DialogInterface.OnClickListener) msg.obj;
                        final var wr = (WeakReference) target;
                        final var dialog = (DialogInterface) wr.get();
                        listener.onClick(dialog, msg.what);
                    }
                    case 1 -> {
                        final var dialogInterface = (DialogInterface) msg.obj;
                        dialogInterface.dismiss();
                    }
                }
            }
            case 1 -> {
                super.handleMessage(msg);
                // Only what 1 triggers a redraw; other codes stop after the base handling.
                final var postInvalidate = msg.what == 1;
                if (!postInvalidate) return;
                final var refresher = (ViewRefresher) target;
                refresher.view.invalidate();
            }
            case 2 -> {
                msg.getClass();
                final var owner = (EmojiLoaderOwner) target;
                final List firstGroup = EmojiLoaderOwner.group1;
                final var animatedEmojis = owner.animatedEmojis;
                final var context = owner.context;
                switch (msg.what) {
                    case 1 -> {
                        // availableEmojis keeps the emoji strings in group order, while available
                        // holds their code points, so a later emoji that starts with the same code
                        // point is skipped.
                        final var availableEmojis = new ArrayList<String>();
                        final var available = new ArrayList<Integer>();
                        final var allEmojis = new List[]{
                                EmojiLoaderOwner.group1, EmojiLoaderOwner.group2, EmojiLoaderOwner.group3,
                                EmojiLoaderOwner.group4, EmojiLoaderOwner.group5, EmojiLoaderOwner.group6,
                                EmojiLoaderOwner.group7, EmojiLoaderOwner.group8
                        };
                        for (int i = 0; i < 8; i++) {
                            List<String> group = allEmojis[i];
                            Iterator<String> iterator = group.iterator();
                            while (iterator.hasNext()) {
                                String emoji = iterator.next();
                                // Only the first code point names the file: an emoji starting with
                                // U+1F600 maps to animated/1F600.json under the files directory.
                                // The hex is upper-cased with the root locale so the name does not
                                // vary with device language, and an entry is kept only if the file
                                // exists.
                                int code = emoji.codePointAt(0);
                                File filesDir = context.getFilesDir();
                                CharsKt.checkRadix(16);
                                String hex = Integer.toString(code, 16).toUpperCase(Locale.ROOT);
                                File resourcePath = new File(filesDir, "animated/" + hex + ".json");
                                boolean alreadyExists = available.contains(code);
                                if (!alreadyExists && resourcePath.exists()) {
                                    availableEmojis.add(emoji);
                                    available.add(Integer.valueOf(code));
                                }
                            }
                        }
                        // The shared list is replaced only after the whole scan, then a local
                        // broadcast reports progress 100 for the archive resource.
                        animatedEmojis.clear();
                        animatedEmojis.addAll(availableEmojis);
                        final var intent = new Intent("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS");
                        intent.putExtra("com.soltetix.messenger.EXTRA_RES", "animated.zip");
                        intent.putExtra("com.soltetix.messenger.EXTRA_PROGRESS", 100);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                    case 2 -> {
                        (msg.obj).getClass();
                        TypeIntrinsics.beforeCheckcastToFunctionOfArity(msg.obj, 1);
                        // msg.obj must be a one-argument function. It is called with TRUE first,
                        // and its Boolean reply decides whether loading goes ahead; it is called
                        // with FALSE once every entry has been tried.
                        final var callback = (Function1) msg.obj;
                        final var downloaded = (Boolean) callback.invoke(Boolean.TRUE);
                        if (!downloaded) return;
                        final var emojis = msg.getData().getSerializable("emojis");
                        emojis.getClass();
                        final var iterator = ((ArrayList<EmojiEntry>) emojis).iterator();
                        iterator.getClass();
                        while (iterator.hasNext()) {
                            final var next = iterator.next();
                            next.getClass();
                            final String key;
                            {
                                final var emojiEntry = next;
                                key = emojiEntry.name;
                                // Each entry's JSON is parsed synchronously into its animation
                                // field. A missing or unreadable file is logged and the loop moves
                                // on, leaving that entry's animation as it was.
                                try {
                                    final var contentResolver = context.getContentResolver();
                                    final var openInputStream = contentResolver.openInputStream(Uri.fromFile(new File(context.getFilesDir(), "animated/" + key + ".json")));
                                    final var result = LottieCompositionFactory.fromJsonInputStreamSync(openInputStream, key);
                                    emojiEntry.animation = result.getValue();
                                } catch (Exception e) {
                                    AppHelpers.logException("EmojiHelper.handleMessage", e);
                                }
                            }
                        }
                        // The final callback is posted to the owner's handler, so it runs on that
                        // handler's thread rather than this one.
                        owner.handler.post(() -> callback.invoke(Boolean.FALSE));
                    }
                }
            }
            default -> {
                // Only what 1 drains the queue, and it returns once the queue is empty without
                // reaching super.handleMessage.
                if (msg.what == 1) {
                    var broadcaster = (LocalBroadcast) target;
                    while (true) {
                        final int size;
                        ReceiverRecord2[] list;
                        int i;
                        // Pending records are copied and cleared under the lock, then delivered
                        // outside it, so receivers run without holding the lock and other threads
                        // can queue broadcasts meanwhile. The outer loop then delivers anything
                        // queued during delivery.
                        synchronized (broadcaster.lock) {
                            size = broadcaster.pending.size();
                            if (size <= 0) return;
                            list = new ReceiverRecord2[size];
                            broadcaster.pending.toArray(list);
                            broadcaster.pending.clear();
                            i = 0;
                        }
                        while (i < size) {
                            ReceiverRecord2 record = list[i];
                            int receiverCount = ((ArrayList) record.receivers).size();
                            for (int j = 0; j < receiverCount; j++) {
                                final var receiverRecord = (ReceiverRecord) ((ArrayList) record.receivers).get(j);
                                // Receivers marked dead stay in the record's list but are skipped.
                                if (!receiverRecord.dead) {
                                    final var receiver = receiverRecord.receiver;
                                    final var intent = (Intent) record.intent;
                                    receiver.onReceive(broadcaster.context, intent);
                                }
                            }
                            i++;
                        }
                    }
                }
                super.handleMessage(msg);
            }
        }
    }

    public EventHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    public EventHandler() {
        super();
        this.mode = 0;
    }
}
