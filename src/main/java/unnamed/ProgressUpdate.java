package unnamed;

import com.soltetix.messenger.sticker.StickerSet;

/**
 * One finished download step of a sticker set unlock (kind 1), posted to the main thread: the
 * set's waiting callback gets the progress in percent, below 100 (100 comes with success).
 */
public final class ProgressUpdate implements Runnable {
    public final int step;
    public final StickerContext stickers;
    public final StickerSet stickerSet;
    public final int total;
    public final int kind;

    public ProgressUpdate(int step, StickerContext stickers, StickerSet stickerSet, int total, int kind) {
        this.step = step;
        this.stickers = stickers;
        this.stickerSet = stickerSet;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        Callback callback = (Callback) stickers.callbacks.get(Long.valueOf(stickerSet.getId()));
        if (callback != null) {
            callback.invoke(step * 100 / total);
        }
    }
}
