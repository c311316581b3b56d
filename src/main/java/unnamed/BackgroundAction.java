package unnamed;

import android.os.Handler;

import com.google.gson.Gson;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.games.Games;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.ByteStreamsKt;

/**
 * Loads the games feed (in the background) for PageCallbackInvoker 12: the copy kept in files/games.json
 * while it is fresh; once it has expired the copy is handed to the list at once (on the handler) and the
 * feed is downloaded, kept and returned. When the download fails the list gets the copy, or no games.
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
                if (cached != null && !expired) {
                    return cached;
                }
                if (cached != null) {
                    handler.post(new SwitchRunnable(list, cached));
                }
            }
            HttpFetcher fetcher = new HttpFetcher(AppContextHolder.getString("urlGames"));
            String json;
            try (InputStream in = fetcher.open()) {
                json = new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
            } finally {
                fetcher.close();
            }
            List<Games.Game> games = parse(json);
            if (games != null) {
                Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                list.app.getPrefs().sharedPreferences.edit().putLong("gamesLoaded", System.currentTimeMillis()).apply();
                return games;
            }
        } catch (Exception e) {
            AppHelpers.logDebug("GamesCategoryList.load", String.valueOf(e));
        }
        return cached != null ? cached : new ArrayList<Games.Game>();
    }

    private static List<Games.Game> parse(String json) {
        Games.Games feed = new Gson().fromJson(json, Games.Games.class);
        return feed != null ? feed.getGames() : null;
    }
}
