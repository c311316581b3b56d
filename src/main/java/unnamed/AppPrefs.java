package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.lock.IntruderRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's settings and counters, all kept in one SharedPreferences. Per-address values use the
 * key followed by the address (as "chatColorIndex" + address).
 */
public final class AppPrefs {
    public final Context context;
    public final SharedPreferences sharedPreferences;

    public AppPrefs(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (value == null) edit.remove(key);
        else if (value instanceof Boolean) edit.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) edit.putInt(key, (Integer) value);
        else if (value instanceof Long) edit.putLong(key, (Long) value);
        else edit.putString(key, value.toString());
        edit.apply();
    }

    private <T> T fromJson(String key, TypeToken<T> type, T empty) {
        String json = sharedPreferences.getString(key, null);
        T value = json != null ? new Gson().fromJson(json, type.getType()) : null;
        return value != null ? value : empty;
    }

    // --- Coins, premium, ads ---

    public int getCoins() {
        return sharedPreferences.getInt("coins", 0);
    }

    public void setCoins(int coins) {
        put("coins", coins);
    }

    public long getPremiumExpires() {
        return sharedPreferences.getLong("premiumExpires", 0L);
    }

    public void setPremiumExpires(long time) {
        put("premiumExpires", time);
    }

    /** The end of a free month earned by inviting friends. */
    public void setFreeMonthEnd(long time) {
        put("freeMonthEnd", time);
    }

    public boolean isPremium() {
        long now = System.currentTimeMillis();
        return getPremiumExpires() > now || sharedPreferences.getLong("freeMonthEnd", 0L) > now;
    }

    public boolean isAdFree() {
        return isPremium();
    }

    public int getCounter() {
        return sharedPreferences.getInt("counter", 0);
    }

    public void setCounter(int value) {
        put("counter", value);
    }

    public void incrementCounter(String key) {
        put(key, sharedPreferences.getInt(key, 0) + 1);
    }

    /**
     * True when the next count of counterKey is a multiple of the remote frequency freqKey (0 or
     * missing turns it off). Never for ad-free users.
     */
    public boolean isAdDue(String counterKey, String freqKey) {
        long frequency = AppHelpers.getApp(context).getRemoteConfig().getLong(freqKey);
        return !isAdFree() && frequency > 0 && (sharedPreferences.getInt(counterKey, 0) + 1) % frequency == 0;
    }

    public boolean isDailyRewardEnabled() {
        return AppHelpers.getApp(context).getRemoteConfig().getBoolean("dailyReward");
    }

    // --- General settings ---

    /** 0 dark, 1 light, 2 as the system. */
    public int getNightMode() {
        return sharedPreferences.getInt("nightMode", 2);
    }

    public boolean isSoundOn() {
        return sharedPreferences.getBoolean("sound", true);
    }

    public boolean isChatHeadsEnabled() {
        return sharedPreferences.getBoolean("chatHeads", false);
    }

    public boolean isPersistentNotificationEnabled() {
        return sharedPreferences.getBoolean("persistentNotification", false);
    }

    public int getDefaultSubscriptionId() {
        return sharedPreferences.getInt("subscriptionId", -1);
    }

    public String getProfileName() {
        return sharedPreferences.getString("profileName", null);
    }

    public boolean isFeatureSeen(String feature) {
        return sharedPreferences.getBoolean("featureSeen".concat(feature), false);
    }

    public void setFeatureSeen(String feature) {
        put("featureSeen".concat(feature), true);
    }

    /** The link the app was opened with before it could show it (see DeepLinkRouter). */
    public String getPendingLink() {
        return sharedPreferences.getString("pendingLink", null);
    }

    public void setPendingLink(String link) {
        put("pendingLink", link);
    }

    public ArrayList<String> getLogs() {
        return fromJson("logs", new TypeToken<ArrayList<String>>() {}, new ArrayList<>());
    }

    public List getMusicRingtones() {
        return fromJson("musicRingtones", (TypeToken) new RingtoneListTypeToken(), new ArrayList());
    }

    // --- Lock ---

    /**
     * The lock code (PIN, or the calculator's secret code), null when no lock is set: it holds from
     * its passwordTime (when it was set) until the reset puts that time back to 0.
     */
    public String getLockCode() {
        return sharedPreferences.getLong("passwordTime", 0L) != 0L ? sharedPreferences.getString("lockCode", null) : null;
    }

    public void setLockCode(String code) {
        sharedPreferences.edit().putString("lockCode", code).putLong("passwordTime", code != null ? System.currentTimeMillis() : 0L).apply();
    }

    public void setPasswordTime(long time) {
        put("passwordTime", time);
    }

    /** Until when the reset waits after "forgot PIN" (ms). */
    public long getLockedUntil() {
        return sharedPreferences.getLong("lockedUntil", 0L);
    }

    public void setLockedUntil(long time) {
        put("lockedUntil", time);
    }

    public ArrayList<IntruderRecord> getIntruderRecords() {
        return fromJson("intruders", new TypeToken<ArrayList<IntruderRecord>>() {}, new ArrayList<>());
    }

    public void setIntruderRecords(ArrayList<IntruderRecord> records) {
        put("intruders", new Gson().toJson(records));
    }

    // --- Per conversation ---

    public int getAccentColorIndex(String address) {
        return sharedPreferences.getInt("chatColorIndex".concat(address), 0);
    }

    /** The settings of one conversation, kept in their own preferences file. */
    public SharedPreferences getChatSettings(String address) {
        return context.getSharedPreferences("chat_".concat(address), 0);
    }

    public boolean isBlocked(String address) {
        return sharedPreferences.getStringSet("blocked", new HashSet<>()).contains(address);
    }

    public void setBlocked(String address, boolean blocked) {
        Set<String> set = new HashSet<>(sharedPreferences.getStringSet("blocked", new HashSet<>()));
        if (blocked) set.add(address);
        else set.remove(address);
        sharedPreferences.edit().putStringSet("blocked", set).apply();
    }

    public boolean isConversationMuted(String address) {
        return sharedPreferences.getBoolean("muted".concat(address), false);
    }

    public void setConversationMuted(String address, boolean muted) {
        put("muted".concat(address), muted);
    }

    public boolean isWalkingMode(String address) {
        return sharedPreferences.getBoolean("walkingMode".concat(address), false);
    }

    public void setWalkingMode(String address, boolean on) {
        put("walkingMode".concat(address), on);
    }

    /** Walking mode was allowed once (its first-use dialog was passed). */
    public boolean isWalkingAllowed() {
        return sharedPreferences.getBoolean("walkingAllowed", false);
    }

    public void setWalkingAllowed(boolean allowed) {
        put("walkingAllowed", allowed);
    }

    public WallpaperDataStore getWallpaper(String address) {
        WallpaperDataStore wallpaper = new Gson().fromJson(sharedPreferences.getString("wallpaper".concat(address), "null"), WallpaperDataStore.class);
        // A chat without its own wallpaper takes the one set for all chats ("")
        return wallpaper != null ? wallpaper : address.isEmpty() ? new WallpaperDataStore(address, 0, null) : getWallpaper("");
    }

    public void setWallpaper(WallpaperDataStore wallpaper) {
        WallpaperDataStore.wallpapers.remove(wallpaper.address);
        put("wallpaper".concat(wallpaper.address), new Gson().toJson(wallpaper));
    }

    // --- Telegram and invites ---

    public boolean isTelegramEnabled() {
        return sharedPreferences.getBoolean("telegramOn", false);
    }

    public String getTelegramSession() {
        return sharedPreferences.getString("telegramSession", null);
    }

    public boolean hasTelegramLogin() {
        return getTelegramSession() != null;
    }

    /** Free messages go through Telegram once the user registered there. */
    public boolean hasFreeMessages() {
        return isTelegramEnabled() && hasTelegramLogin();
    }

    public ArrayList getShownContacts() {
        return fromJson("shownContactIds", new TypeToken<ArrayList<Long>>() {}, new ArrayList<>());
    }

    public void setShownContacts(ArrayList ids) {
        put("shownContactIds", new Gson().toJson(ids));
    }

    public ArrayList getInvitedIds() {
        return fromJson("invitedIds", new TypeToken<ArrayList<Long>>() {}, new ArrayList<>());
    }

    public void setInvitedIds(ArrayList ids) {
        put("invitedIds", new Gson().toJson(ids));
    }
}
