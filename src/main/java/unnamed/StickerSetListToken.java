/*
 * Gson type token that captures List<? extends StickerSet> for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.sticker.StickerSet;

import java.util.List;

public final class StickerSetListToken extends TypeToken<List<? extends StickerSet>> {
}
