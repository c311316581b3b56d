package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltetix.messenger.App;

import java.util.ArrayList;

/** The animated emoji the chat's emoji panel shows: loaded in the background, handed out on the main thread. */
public final class EmojiLoaderOwner {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList animatedEmojis = new ArrayList();

    public EmojiLoaderOwner(App app) {
        this.context = app;
    }
}
