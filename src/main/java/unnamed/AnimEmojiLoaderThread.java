/*
 * Runs a background looper thread at priority 10 for loading animated emoji. Once the looper is
 * ready, it installs an EventHandler on the owner and posts message 1.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class AnimEmojiLoaderThread extends HandlerThread {
    public final EmojiLoaderOwner owner;

    public AnimEmojiLoaderThread(EmojiLoaderOwner emojiLoaderOwner) {
        super("Anim emoji loader", 10);
        this.owner = emojiLoaderOwner;
    }

    @Override // android.os.HandlerThread
    public final void onLooperPrepared() {
        Looper looper = getLooper();
        EmojiLoaderOwner emojiLoaderOwner = this.owner;
        EventHandler eventHandler = new EventHandler(emojiLoaderOwner, looper, 2);
        // The handler is stored on the owner before the message is sent, so the owner already
        // holds it when message 1 is handled.
        emojiLoaderOwner.eventHandler = eventHandler;
        eventHandler.sendMessage(eventHandler.obtainMessage(1));
    }
}
