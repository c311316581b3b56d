package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** An EmojiCompat config whose metadata comes from the given loader. */
public final class EmojiConfig extends EmojiCompat.Config {
    public final MetadataLoader loader;

    public EmojiConfig(MetadataLoader loader) {
        super(loader);
        this.loader = loader;
    }
}
