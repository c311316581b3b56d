package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** An emoji2 metadata loader (EmojiCompat.MetadataRepoLoader) that the app's emoji config holds. */
public interface MetadataLoader extends EmojiCompat.MetadataRepoLoader {
}
