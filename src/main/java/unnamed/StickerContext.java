package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.sticker.StickerSet;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The sticker manager: the sticker sets (stickersets.json from the resource pack stickersets.<package>.zip),
 * the set shown as the daily gift (currentSet, the first), the sets unlocked with coins (newest first)
 * and the callbacks waiting for a set's download (by set id, given the progress: 100 done, -1 failed).
 */
public final class StickerContext {
    public final App app;
    public final SharedPreferences prefs;
    public final LinkedHashMap<Long, Callback> callbacks = new LinkedHashMap<>();
    public ArrayList<StickerSet> sets = new ArrayList<>();
    public StickerSet currentSet;

    public StickerContext(App app) {
        this.app = app;
        this.prefs = app.getSharedPreferences("stickers", 0);
        loadSets();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("com.soltetix.messenger.EXTRA_PROGRESS", 0) == 100
                        && ("stickersets." + app.getPackageName() + ".zip").equals(intent.getStringExtra("com.soltetix.messenger.EXTRA_RES"))) {
                    loadSets();
                }
            }
        }, new IntentFilter("com.soltetix.messenger.ResourceDownloadService.ACTION_DOWNLOAD_PROGRESS"));
    }

    /** Reads the sets; the first ten find their downloaded stickers now, the others in the background (BackgroundTask 26). */
    public void loadSets() {
        File file = new File(app.getFilesDir(), "stickersets.json");
        if (!file.exists()) {
            return;
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString())).create();
        try (Reader reader = new FileReader(file)) {
            List<StickerSet> read = gson.fromJson(reader, new StickerSetListToken().getType());
            sets = new ArrayList<>(read);
        } catch (Exception e) {
            AppHelpers.logException("StickerManager.loadSets", e);
            return;
        }
        for (StickerSet set : sets.subList(0, Math.min(10, sets.size()))) {
            set.loadStickers(app);
        }
        if (sets.size() > 10) {
            Ref.ObjectRef ref = new Ref.ObjectRef();
            ref.element = sets;
            App.runInBackground(new BackgroundTask(26, ref, this), null);
        }
        currentSet = sets.isEmpty() ? null : sets.get(0);
    }

    /** Stickers can be used once their sets are loaded. */
    public boolean isEnabled() {
        return currentSet != null;
    }

    public boolean hasStickers() {
        return isEnabled() && !currentSet.getStickers().isEmpty();
    }

    public StickerSet getSet(long id) {
        for (StickerSet set : sets) {
            if (set.getId() == id) {
                return set;
            }
        }
        return null;
    }

    /** A free set, or one unlocked with coins. */
    public boolean isUnlocked(StickerSet set) {
        return set.getPrice() == 0 || getUnlockedSetIds().contains(set.getId());
    }

    public List getUnlockedSetIds() {
        List ids = new Gson().fromJson(prefs.getString("unlockedSetIds", "[]"), new TypeToken<ArrayList<Long>>() {}.getType());
        return ids != null ? ids : new ArrayList();
    }

    public void setUnlockedSetIds(List ids) {
        prefs.edit().putString("unlockedSetIds", new Gson().toJson(ids)).apply();
    }

    /**
     * Takes the set's price in coins and downloads its stickers (DispatchTask 10); progress gets the
     * percentage done, then 100 when the set is unlocked or -1 when the download failed and the coins
     * were given back (EventDispatcher). False, with nothing taken, when the coins do not reach the price.
     */
    public boolean unlockSet(StickerSet set, Callback progress) {
        AppPrefs appPrefs = app.getPrefs();
        int price = isUnlocked(set) ? 0 : set.getPrice();
        if (appPrefs.getCoins() < price) {
            return false;
        }
        appPrefs.setCoins(appPrefs.getCoins() - price);
        callbacks.put(set.getId(), progress);
        App.runInBackground(new DispatchTask(set, 10, this, new Handler(Looper.getMainLooper())), new EventDispatcher(29, this, set));
        return true;
    }
}
