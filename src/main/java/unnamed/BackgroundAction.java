package unnamed;

import android.os.Handler;

import com.google.gson.Gson;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.games.Games;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import messages.messenger.messages.R;

/**
 * Loads the games feed (in the background): the copy kept in files/games.json is handed to the list
 * at once (on the handler), and when it is missing or expired the feed is downloaded, kept and
 * returned; null when there is nothing new.
 */
public final class BackgroundAction implements Action {
    public final GamesCategoryList list;
    public final int kind;
    public final Handler handler;
    public final boolean expired;

    public BackgroundAction(GamesCategoryList list, int kind, Handler handler, boolean expired) {
        this.list = list;
        this.kind = kind;
        this.handler = handler;
        this.expired = expired;
    }

    @Override
    public final Object invoke() {
        File file = new File(list.app.getFilesDir(), "games.json");
        List<Games.Game> cached = null;
        try {
            if (file.exists()) {
                cached = parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (cached != null) {
                    handler.post(new SwitchRunnable(list, cached));
                }
            }
            if (cached != null && !expired) {
                return null;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(list.app.getString(R.string.config_urlGames)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            String json;
            try (InputStream in = connection.getInputStream()) {
                json = new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
            }
            List<Games.Game> games = parse(json);
            if (games != null) {
                Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                list.app.getPrefs().sharedPreferences.edit().putLong("gamesLoaded", System.currentTimeMillis()).apply();
            }
            return games;
        } catch (Exception e) {
            AppHelpers.logDebug("GamesCategoryList.load", String.valueOf(e));
            return null;
        }
    }

    private static List<Games.Game> parse(String json) {
        Games.Games feed = new Gson().fromJson(json, Games.Games.class);
        return feed != null ? feed.getGames() : null;
    }
}
