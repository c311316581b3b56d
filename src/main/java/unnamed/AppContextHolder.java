package unnamed;

import android.content.Context;

import com.soltetix.messenger.App;

import messages.messenger.messages.R;

/**
 * The application and its context for code that has no Context at hand (set in App.onCreate), and
 * the feature switches read through it: a remote config value "true"/"false" wins over the bundled
 * flag.
 */
public final class AppContextHolder {
    public static App app;
    public static Context appContext;

    /** A remote config value; empty before App.onCreate has set up the remote config. */
    public static String getString(String key) {
        return app != null && app.remoteConfig != null ? app.getRemoteConfig().getString(key) : "";
    }

    private static boolean isOn(String key, int flag) {
        String value = getString(key);
        return value.equals("true") || (!value.equals("false") && appContext.getResources().getBoolean(flag));
    }

    /** One conversation list with folders (MainBannerFragment) instead of the all/personal/promotions tabs. */
    public static boolean showsSingleChatList() {
        return isOn("mainSingleChatList", R.bool.feature_mainSingleChatList);
    }

    /** Conversations can be moved between the personal and promotions folders. */
    public static boolean isFolderModeEnabled() {
        return isOn("mainFolders", R.bool.feature_mainFolders);
    }

    public static boolean supportsFavourites() {
        return isOn("favourites", R.bool.feature_favourites);
    }

    /** Favourites are switched off remotely inside chats. */
    public static boolean isFavouritesRestricted() {
        return getString("favouritesRestricted").equals("true");
    }

    public static boolean hasFavourites() {
        return supportsFavourites() && !isFavouritesRestricted();
    }

    public static boolean isWalkingModeRestricted() {
        return getString("walkingModeRestricted").equals("true");
    }

    public static boolean hasWalkingMode() {
        return appContext.getResources().getBoolean(R.bool.feature_walkingMode) && !isWalkingModeRestricted();
    }
}
