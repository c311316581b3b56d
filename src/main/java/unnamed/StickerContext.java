package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.App;
import com.soltetix.messenger.sticker.StickerSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The sticker manager: the set shown as the daily gift (currentSet, once the sticker sets are
 * loaded), the sets unlocked with coins (newest first) and the callbacks waiting for a set's
 * download (by set id, given the progress: 100 done, -1 failed).
 */
public final class StickerContext {
    public final App app;
    public final SharedPreferences prefs;
    public final LinkedHashMap<Long, Callback> callbacks = new LinkedHashMap<>();
    public StickerSet currentSet;

    public StickerContext(App app) {
        this.app = app;
        this.prefs = app.getSharedPreferences("stickers", 0);
    }

    /** Stickers can be used once their sets are loaded. */
    public boolean isEnabled() {
        return currentSet != null;
    }

    public boolean hasStickers() {
        return isEnabled() && !currentSet.getStickers().isEmpty();
    }

    public List getUnlockedSetIds() {
        List ids = new Gson().fromJson(prefs.getString("unlockedSetIds", "[]"), new TypeToken<ArrayList<Long>>() {}.getType());
        return ids != null ? ids : new ArrayList();
    }

    public void setUnlockedSetIds(List ids) {
        prefs.edit().putString("unlockedSetIds", new Gson().toJson(ids)).apply();
    }
}
