package unnamed;

import com.airbnb.lottie.LottieComposition;

import java.io.Serializable;

/** An animated emoji: its name (the hex code point, animated/<name>.json) and, once parsed, its animation. */
public final class EmojiEntry implements Serializable {
    public final String name;
    public transient LottieComposition animation;

    public EmojiEntry(String name) {
        this.name = name;
    }
}
