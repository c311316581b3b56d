package com.soltetix.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieDrawable;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GiphyDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.emoji.EmojiTextView;
import com.soltetix.messenger.games.GameActivity;
import com.soltetix.messenger.premium.CoinsPurchaseActivity;
import com.soltetix.messenger.sticker.StickerSetActivity;
import com.soltetix.messenger.testhost.SystemProviders;
import com.soltetix.messenger.utils.NoInternetView;
import com.soltetix.messenger.wallpaper.SettingsWallpaperActivity;
import com.soltetix.messenger.wallpaper.WallpaperColourActivity;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import messages.messenger.messages.R;

import unnamed.ChatTabsFragment;
import unnamed.ColorAwareFragment;
import unnamed.EmojiLoaderOwner;
import unnamed.GamesTabAdapter;
import unnamed.WallpaperDataStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** Games, wallpapers, stickers, emoji and GIFs, from the program's start, with downloads served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sticker images over HTTPS
public class MediaTest {
    /**
     * Maps a path without its leading slash to the bytes served for it; it is a concurrent map
     * because server threads read it while the test writes to it.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Every requested path, in arrival order; handle adds to it under a lock on the list, since
     * ArrayList has no locking of its own.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private HttpsServer httpsServer;
    /**
     * The factory that was in place before serveHttps replaced it; stop sets it back.
     */
    private SSLSocketFactory defaultTls;

    /** Serves files on 127.0.0.1 and points the remote config's download addresses at it. */
    private String serve() throws IOException {
        // Port 0 picks any free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Sets the remote config's active values to three addresses: the games feed is a single
        // file, while wallpapers and resources are folders that later paths are added to.
        FirebaseRemoteConfig.getInstance().active = new ConfigContainer(Map.of("urlGames", base + "games.json",
                "urlWallpapers", base + "wallpapers/", "urlResources", base + "resources/"));
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash, so "/games.json" becomes "games.json", the key used in files.
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (requests) {
            requests.add(path);
        }
        byte[] body = files.get(path);
        // A missing path gets 404 with length -1, which tells HttpServer there is no body; a known
        // path gets 200 with its exact length.
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /**
     * The same files over HTTPS (sticker images are fetched from https addresses only), with a key made
     * for 127.0.0.1 that the app's connections trust.
     */
    private String serveHttps() throws Exception {
        File store = File.createTempFile("media", ".p12");
        // The empty temp file is removed so that keytool creates the store itself under that name.
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "media",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // keytool must exit with 0 before the store is read.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.FileInputStream in = new java.io.FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        // The same store provides the server's key and the clients' trust, so the self-signed
        // certificate verifies.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        // SunJSSE is named explicitly, matching ConscryptMode OFF on this class.
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        httpsServer = https;
        defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Every HttpsURLConnection opened after this trusts the new certificate until stop puts
        // the saved factory back.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // An empty config keeps the next test from seeing this test's addresses.
        FirebaseRemoteConfig.getInstance().active = new ConfigContainer(Map.of());
        if (server != null) server.stop(0);
        if (httpsServer != null) {
            httpsServer.stop(0);
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
        }
    }

    /**
     * Each argument is "category:code"; "Arcade:A1", for example, becomes a game whose code, name
     * and address end in A1, listed under Arcade.
     */
    private static String feed(String... gamesByCategory) {
        StringBuilder json = new StringBuilder("{\"publisherName\":\"P\",\"games\":[");
        for (String game : gamesByCategory) {
            String[] parts = game.split(":");
            // A comma goes in unless the text still ends in the opening bracket, so it comes
            // before every game except the first.
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"code\":\"").append(parts[1])
                    .append("\",\"url\":\"https://play.example/").append(parts[1]).append("\",\"name\":{\"en\":\"").append(parts[1])
                    .append("\"},\"categories\":{\"en\":[\"").append(parts[0]).append("\"]}}");
        }
        return json.append("]}").toString();
    }

    private static Activity selectTab(Activity main, String title) {
        int index = StartHarness.tabTitles(main).indexOf(title);
        // Jumps the pager straight to the tab's index without animation, then settles for 20
        // rounds.
        shown(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(index, false);
        for (int i = 0; i < 20; i++) StartHarness.settle();
        return main;
    }

    /** The first view of the class that is on screen, in the tree under root. */
    static <T extends View> T shown(View root, Class<T> type) {
        return shown(root, type, view -> true);
    }

    static <T extends View> T shown(View root, Class<T> type, java.util.function.Predicate<T> which) {
        // Breadth-first: children are appended to the same list while it is walked, so the
        // shallowest match wins; if nothing shown matches, the result is null.
        List<View> all = new ArrayList<>(List.of(root));
        for (int i = 0; i < all.size(); i++) {
            View view = all.get(i);
            if (type.isInstance(view) && view.isShown() && which.test(type.cast(view))) return type.cast(view);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) all.add(((ViewGroup) view).getChildAt(j));
            }
        }
        return null;
    }

    /** Runs the main thread and the background work until the condition holds (at most ~10 s). */
    static void until(java.util.function.BooleanSupplier condition) {
        // Runs at most 400 settle rounds, then fails with "timed out" if the condition is still
        // false.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) StartHarness.settle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> games(String category, int count) {
        List<String> games = new ArrayList<>();
        // Codes are the category's first letter plus a count starting at 1; games("Arcade", 3)
        // gives Arcade:A1, Arcade:A2 and Arcade:A3.
        for (int i = 1; i <= count; i++) games.add(category + ":" + category.charAt(0) + i);
        return games;
    }

    @Test
    public void gamesTabShowsTheFeedByCategoryReloadsAfterEightHoursAndOpensAGameWithItsSub() throws Exception {
        StartHarness.prepareDevice(true, true);
        serve();
        // Arcade gets six games, Cooking one and Strategy five.
        List<String> feed = games("Arcade", 6);
        feed.add("Cooking:Stray");
        feed.addAll(games("Strategy", 5));
        files.put("games.json", utf8(feed(feed.toArray(new String[0]))));
        Activity main = selectTab(StartHarness.launch(), "Games");
        // Seven rows: the Arcade header with its More link, then its six games.
        until(() -> StartHarness.rows(main).size() == 7);
        // categories with fewer than six games and games of no known category are left out
        assertEquals(List.of("Arcade | More", "A1", "A2", "A3", "A4", "A5", "A6"), StartHarness.rows(main));

        RecyclerView list = shown(main.getWindow().getDecorView(), RecyclerView.class, view -> view.getAdapter() instanceof GamesTabAdapter);
        // Child 0 is the header, so child 2 is the second game, A2.
        list.getChildAt(2).performClick();
        StartHarness.settle();
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The game's address must carry a sub parameter with a non-empty value.
        assertTrue(game.getDataString(), game.getDataString().matches("https://play\\.example/A2\\?sub=.+"));

        // within 8 hours the kept feed serves; after them the feed is downloaded again
        files.put("games.json", utf8(feed(games("Puzzle & Logic", 6).toArray(new String[0]))));
        App app = (App) RuntimeEnvironment.getApplication();
        app.games.whenLoaded(() -> null);
        StartHarness.settle();
        // Asking for the feed again while it is fresh leaves the number of downloads at one.
        assertEquals(1, requests.stream().filter("games.json"::equals).count());
        // Backdating gamesLoaded by eight hours and one minute makes the kept feed stale.
        app.getPrefs().sharedPreferences.edit().putLong("gamesLoaded", System.currentTimeMillis() - 8 * 3_600_000L - 60_000L).apply();
        // Leaving and re-entering the Games tab triggers the new download.
        selectTab(main, "Messages");
        selectTab(main, "Games");
        until(() -> StartHarness.rows(main).contains("Puzzle & Logic | More"));
        assertEquals(2, requests.stream().filter("games.json"::equals).count());
    }

    @Test
    public void offlineTheGamesTabShowsTheNoInternetNoticeAndATapLoadsTheGames() throws Exception {
        StartHarness.prepareDevice(true, true);
        serve();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection; the previous value is kept so it
        // can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity main = selectTab(StartHarness.launch(), "Games");
        until(() -> shown(main.getWindow().getDecorView(), NoInternetView.class) != null);
        assertTrue(StartHarness.rows(main).isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        files.put("games.json", utf8(feed(games("Action", 6).toArray(new String[0]))));
        shown(main.getWindow().getDecorView(), NoInternetView.class).performClick();
        until(() -> StartHarness.rows(main).contains("Action | More"));
        // Once the games show, the notice is no longer shown, so shown returns null.
        assertEquals(null, shown(main.getWindow().getDecorView(), NoInternetView.class));
    }

    /** A small PNG image. */
    static byte[] png(int rgb) throws IOException {
        // 8 × 6 pixels all of one colour, encoded as PNG by ImageIO.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 6; y++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Builds the activity the last one started, as Android would, and lets it settle. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; ten settle rounds follow.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 10; i++) StartHarness.settle();
        return activity;
    }

    /** Opens the conversation of a row of the Messages tab. */
    static ChatActivity openChat(Activity main, int row) {
        selectTab(main, "Messages");
        // The first shown list with more than row children is taken as the Messages list.
        shown(main.getWindow().getDecorView(), RecyclerView.class, list -> list.getChildCount() > row).getChildAt(row).performClick();
        StartHarness.settle();
        return next(ChatActivity.class);
    }

    @Test
    public void wallpaperGridPreviewDownloadsAndAppliesForAllChatsAndTheChatShowsTheColourSet() throws Exception {
        StartHarness.prepareDevice(true, true);
        serve();
        // The index lists two categories, but only wallpaper 2's light image is served.
        files.put("wallpapers/wallpapers.json", utf8("[{\"name\":\"Nature\",\"mode\":0,\"count\":3},{\"name\":\"Animated\",\"mode\":1500,\"count\":1}]"));
        files.put("wallpapers/wallpaper2_light.jpg", png(0x3366cc));
        Activity main = selectTab(StartHarness.launch(), "Settings");
        main.findViewById(R.id.layout_wallpaper).performClick();
        SettingsWallpaperActivity settings = next(SettingsWallpaperActivity.class);
        // Waits until both category tabs and Nature's three grid items are present.
        until(() -> settings.tabs.getTabCount() == 2 && settings.grid.getChildCount() == 3);
        assertEquals("Animated", settings.tabs.getTabAt(1).getText().toString());

        // The third grid item is wallpaper 2, the one the server has.
        settings.grid.getChildAt(2).performClick();
        WallpaperPreviewActivity preview = next(WallpaperPreviewActivity.class);
        assertEquals(2, preview.wallpaperId);
        until(() -> preview.binding.imageView.getDrawable() != null);
        // The primary button applies the wallpaper to all chats; this is checked through one
        // contact's stored wallpaper, whose type becomes 2 and whose file exists.
        preview.binding.primaryButton.performClick();
        until(preview::isFinishing);
        WallpaperDataStore all = ((App) RuntimeEnvironment.getApplication()).getPrefs().getWallpaper("+15550101");
        assertEquals(2, all.type);
        assertTrue(all.getFile(preview).exists());

        settings.findViewById(R.id.button_colour).performClick();
        // peek leaves the intent queued for next(), and the same intent is needed again to hand
        // the result back to the settings screen.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        WallpaperColourActivity colours = next(WallpaperColourActivity.class);
        ViewGroup grid = (ViewGroup) ((ViewGroup) colours.findViewById(android.R.id.content)).getChildAt(0);
        // The fourth cell of the palette grid; its expected colour is read from resource id
        // PALETTE_START + 3.
        grid.getChildAt(3).performClick();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(colours).getResultIntent());
        int colour = colours.getColor(WallpaperColourActivity.PALETTE_START + 3);

        ChatActivity chat = openChat(main, 0);
        // The chat's wallpaper view must become a ColorDrawable of exactly that colour.
        until(() -> chat.binding.wallpaperView.getDrawable() instanceof ColorDrawable);
        assertEquals(colour, ((ColorDrawable) chat.binding.wallpaperView.getDrawable()).getColor());
    }

    static byte[] zip(String name, byte[] content) throws IOException {
        // Builds an in-memory zip holding a single entry with that name and content.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(content);
        }
        return bytes.toByteArray();
    }

    /** The sticker sets' pack (Cats: 30 coins, two stickers; Dogs: 500 coins, its sticker missing) and the user's coins. */
    private App stickerSets(int coins) throws Exception {
        StartHarness.prepareDevice(true, true);
        serve();
        String https = serveHttps();
        StringBuilder json = new StringBuilder("[");
        // Each entry is "id:name:price:count": Cats has id 7, costs 30 and has two stickers, while
        // Dogs has id 8, costs 500 and has one.
        for (String set : new String[] {"7:Cats:30:2", "8:Dogs:500:1"}) {
            String[] f = set.split(":");
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(f[0]).append(",\"name\":\"").append(f[1])
                    .append("\",\"price\":").append(f[2]).append(",\"stickers\":[");
            for (int i = 0; i < Integer.parseInt(f[3]); i++) {
                // Sticker addresses are "s/" plus the set id, the index and "m" or "l" with
                // ".png"; for example, Cats' first sticker is s/70m.png and s/70l.png.
                json.append(i > 0 ? "," : "").append("{\"mediumUri\":\"").append(https).append("s/").append(f[0]).append(i)
                        .append("m.png\",\"largeUri\":\"").append(https).append("s/").append(f[0]).append(i).append("l.png\"}");
            }
            json.append("]}");
        }
        // The set index is served zipped, as stickersets.json inside the resources folder.
        files.put("resources/stickersets.messages.messenger.messages.zip", zip("stickersets.json", utf8(json.append("]").toString())));
        // Only Cats' four images are served; each PNG is coloured by its name's hash.
        for (String name : new String[] {"s/70m.png", "s/70l.png", "s/71m.png", "s/71l.png"}) files.put(name, png(name.hashCode()));
        App app = (App) RuntimeEnvironment.getApplication();
        // The coin balance is set before the app is launched.
        app.getPrefs().setCoins(coins);
        return app;
    }

    /** Opens a set from the sticker store and taps unlock. */
    private static StickerSetActivity unlock(Activity main, int row) {
        Activity store = selectTab(main, "Stickers");
        until(() -> StartHarness.rows(store).size() == 2);
        // The store's list is found as the shown list whose adapter holds two items.
        shown(main.getWindow().getDecorView(), RecyclerView.class, list -> list.getAdapter().getItemCount() == 2).getChildAt(row).performClick();
        StickerSetActivity set = next(StickerSetActivity.class);
        set.findViewById(R.id.button_unlock).performClick();
        return set;
    }

    @Test
    public void stickerSetUnlocksWithCoinsDownloadingWithProgressIsSentFromTheChatPanelAndRemoved() throws Exception {
        App app = stickerSets(100);
        Activity main = StartHarness.launch();
        assertEquals(List.of("Cats | 30 coins", "Dogs | 500 coins"), StartHarness.rows(selectTab(main, "Stickers")));
        StickerSetActivity cats = unlock(main, 0);
        // 100 coins less the 30 for Cats leave 70.
        assertEquals(70, app.getPrefs().getCoins());
        until(() -> app.getStickerManager().isUnlocked(cats.set) && cats.set.isDownloaded());
        // The progress bar ends at 100 once Cats is downloaded.
        assertEquals(100, ((ProgressBar) cats.findViewById(R.id.progressBar)).getProgress());
        // getLargeFileName(1) names Cats' second large sticker, inside the app's files folder.
        File large = new File(app.getFilesDir(), cats.set.getLargeFileName(1));
        assertTrue(large.exists());

        simWithMms();
        ChatActivity chat = openChat(main, 0);
        chat.findViewById(R.id.button_sticker).performClick();
        StartHarness.settle();
        // Fragment 3 of the chat is the sticker panel, and its first tab is the unlocked Cats set.
        ChatTabsFragment panel = (ChatTabsFragment) chat.getFragmentAt(3);
        assertEquals("Cats", panel.binding.tabLayout.getTabAt(0).getText().toString());
        until(() -> panel.grid.getChildCount() == 2);
        panel.grid.getChildAt(1).performClick();
        // The sent sticker is detected as a stored message part of type image/webp.
        until(() -> sentParts("image/webp") > 0);

        selectTab(main, "Stickers");
        // The remove button on the Stickers tab deletes the files, and the row shows the price
        // again.
        shown(main.getWindow().getDecorView(), View.class, view -> view.getId() == R.id.button_remove).performClick();
        until(() -> !large.exists() && StartHarness.rows(main).get(0).equals("Cats | 30 coins"));
        assertTrue(!app.getStickerManager().isUnlocked(cats.set));
    }

    /**
     * A carrier that allows MMS (Robolectric's SmsManager reports an empty carrier configuration), for the
     * phone's SIM: the SIM's SmsManager is made afresh in each test, so it takes this test's shadow.
     */
    static void simWithMms() {
        // Makes one active subscription, with id 1.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(
                List.of(SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("SIM").buildSubscriptionInfo()));
    }

    /** How many messages of the app's store have the content type. */
    static int sentParts(String contentType) {
        try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                com.soltetix.messenger.db.Provider.MESSAGES_URI, null, "mime_type = ?", new String[] {contentType}, null)) {
            // Queries the app's own message provider rather than the system SMS store, and counts
            // a null cursor as 0.
            return cursor != null ? cursor.getCount() : 0;
        }
    }

    @Test
    public void withoutEnoughCoinsNothingIsTakenAndTheCoinShopOpensAndAFailedDownloadGivesTheCoinsBack() throws Exception {
        App app = stickerSets(100);
        Activity main = StartHarness.launch();
        StickerSetActivity dogs = unlock(main, 1);
        // Dogs costs 500, so with 100 coins nothing is taken and the coin shop opens instead.
        assertEquals(100, app.getPrefs().getCoins());
        assertEquals(CoinsPurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        app.getPrefs().setCoins(600);
        dogs.findViewById(R.id.button_unlock).performClick();
        // With 600 coins the unlock takes 500, leaving 100; when Dogs' unserved image fails to
        // download, the 500 come back.
        assertEquals(100, app.getPrefs().getCoins());
        until(() -> app.getPrefs().getCoins() == 600);
        assertTrue(!app.getStickerManager().isUnlocked(dogs.set));
    }

    @Test
    public void emojiFontAndAnimatedEmojiLoadAndAnAnimatedEmojiInAMessagePlays() throws Exception {
        Application app = StartHarness.prepareDevice(true, true);
        // U+1F600 becomes a Java string of two chars, a surrogate pair.
        String smiley = new String(Character.toChars(0x1F600));
        // An incoming SMS holding only that emoji, one minute old.
        SystemProviders.addSms(app, "+15550101", smiley, Telephony.Sms.MESSAGE_TYPE_INBOX, System.currentTimeMillis() - 60_000L, true);
        serve();
        // The served font file holds plain text; the test only waits for the typeface to be set.
        files.put("resources/emojione_android.ttf", utf8("an emoji font"));
        // The animated zip holds one Lottie JSON named after the code point, 64 × 64 at 30 fps
        // running from frame 0 to 60, with no layers.
        files.put("resources/animated.zip", zip("animated/1F600.json",
                utf8("{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":64,\"h\":64,\"layers\":[]}")));
        Activity main = StartHarness.launch();
        EmojiLoaderOwner emoji = ((App) app).getEmojiHelper();
        until(() -> emoji.typeface != null);

        // the emoji panel (a link's "animatedEmoji") downloads the animated emoji
        ChatActivity panelChat = Robolectric.buildActivity(ChatActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15550101"))
                .setClass(app, ChatActivity.class).putExtra("com.soltetix.messenger.chat.EXTRA_DEEPLINK_ACTION", "animatedEmoji")).setup().get();
        // A chat opened with the animatedEmoji deep-link action shows the emoji panel as fragment
        // 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        until(() -> panelChat.getFragmentAt(2) != null);
        ColorAwareFragment panel = (ColorAwareFragment) panelChat.getFragmentAt(2);
        // The panel's download button fetches animated.zip, after which one emoji, the smiley, is
        // listed.
        panel.getView().findViewById(R.id.button_download).performClick();
        until(() -> panel.emojis.getChildCount() == 1);
        assertEquals(List.of(smiley), emoji.animatedEmojis);

        ChatActivity chat = openChat(main, 0);
        // The message's text view gets the animation as its top compound drawable, at index 1.
        until(() -> shown(chat.getWindow().getDecorView(), EmojiTextView.class, text -> text.getText().toString().equals(smiley)
                && text.getCompoundDrawables()[1] instanceof LottieDrawable) != null);
        EmojiTextView message = shown(chat.getWindow().getDecorView(), EmojiTextView.class, text -> text.getText().toString().equals(smiley));
        // it plays: its frames advance (Robolectric ends even endless animations)
        assertTrue(((LottieDrawable) message.getCompoundDrawables()[1]).getFrame() > 0);
        // The emoji's text carries exactly one TypefaceSpan.
        assertEquals(1, ((Spanned) message.getText()).getSpans(0, smiley.length(), TypefaceSpan.class).length);
    }

    @Test
    public void theGifButtonOpensThePickerAndTheGifPickedIsSent() throws Exception {
        StartHarness.prepareDevice(true, true);
        String base = serve();
        // The served GIF body starts with the GIF89a header.
        files.put("gifs/cat.gif", utf8("GIF89a a cat"));
        simWithMms();
        ChatActivity chat = openChat(StartHarness.launch(), 0);
        chat.findViewById(R.id.button_sticker).performClick();
        StartHarness.settle();
        ChatTabsFragment panel = (ChatTabsFragment) chat.getFragmentAt(3);
        panel.getView().findViewById(R.id.button_gif).performClick();
        StartHarness.settle();
        // The picker is a child fragment of the sticker panel, tagged gifPicker.
        GiphyDialogFragment picker = (GiphyDialogFragment) panel.getChildFragmentManager().findFragmentByTag("gifPicker");
        assertTrue(picker.isVisible());

        // Selecting a media item with the served address leads to one stored image/gif part.
        picker.select(new Media("cat", base + "gifs/cat.gif", "Cat"));
        until(() -> sentParts("image/gif") == 1);
    }
}
