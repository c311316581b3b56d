package unnamed;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** How a WindowInsetsCompat answers its queries on one API level: from the platform insets it wraps. */
public abstract class WindowInsetsImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** The insets of the given WindowInsetsCompat.Type mask. */
    public abstract Insets getInsets(int type);

    public abstract Insets getInsetsIgnoringVisibility(int type);

    public abstract boolean isVisible(int type);
}
