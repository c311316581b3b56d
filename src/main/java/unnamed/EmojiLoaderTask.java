package unnamed;

import android.content.Context;

/** The background start of emoji2 (TaskDispatcher kind 11): loads the default emoji config in its context. */
public final class EmojiLoaderTask {
    public final Context context;

    public EmojiLoaderTask(Context context) {
        this.context = context.getApplicationContext();
    }
}
