/*
 * Keeps six fixed game categories, each with an icon and a games list, and coordinates callers
 * waiting for the game catalogue. whenLoaded runs a callback at once when games are loaded and
 * fresh, otherwise queues it. The first queued callback starts a background job (BackgroundAction
 * type 2, given a main-looper Handler and the expired flag). fillGames refills the categories,
 * marks the list loaded and runs every queued callback. The contains, indexOf, lastIndexOf and
 * remove overrides treat arguments that are not categories as absent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.games.Games;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messages.messenger.messages.R;

public final class GamesCategoryList extends ArrayList<Games.Category> {
   public final App app;
   /**
    * The first callback added to an empty list starts a load, so callers arriving during a load
    * just wait; if fillGames keeps the list, it never empties and later callers start no load.
    */
   public final ArrayList<Action> pendingCallbacks;
   public boolean loaded;

   /**
    * Insertion order fixes the order of the categories in the list.
    */
   public static final LinkedHashMap<String, Integer> CATEGORY_ICONS;

   public GamesCategoryList(App app) {
      this.app = app;
      this.pendingCallbacks = new ArrayList<Action>();
      for (Map.Entry<String, Integer> entry : CATEGORY_ICONS.entrySet()) {
         this.add(new Games.Category(entry.getKey(), entry.getValue().intValue(), new ArrayList<>()));
      }

   }

   static {
      Pair[] pairs = new Pair[]{new Pair("Action", R.drawable.games_action), new Pair("Adventure", R.drawable.games_adventure), new Pair("Arcade", R.drawable.games_arcade), new Pair("Puzzle & Logic", R.drawable.games_puzzle), new Pair("Sports & Racing", R.drawable.games_sports), new Pair("Strategy", R.drawable.games_strategy)};
      LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>(MapsKt.mapCapacity(6));
      MapsKt.putAll(map, pairs);

      CATEGORY_ICONS = map;

   }

   public final void whenLoaded(Action callback) {
      long current = System.currentTimeMillis();
      // A missing value reads as 0, which always counts as expired.
      long lastLoad = AppHelpers.getApp(this.app).getPrefs().sharedPreferences.getLong("gamesLoaded", 0L);
      // the games are reloaded when the last load is older than 8 hours
      boolean expired = current - lastLoad > 28800000L;
      // A loaded but expired list runs the callback now and also queues it, so it runs again after
      // the reload.
      if (this.loaded) {
         callback.invoke();
         if (!expired) return;
      }

      this.pendingCallbacks.add(callback);
      if (this.pendingCallbacks.size() == 1) {
         Handler handler = new Handler(Looper.getMainLooper());
         AppHelpers.getApp(this.app);
         App.runInBackground(new BackgroundAction(this, 2, handler, expired), new PageCallbackInvoker(this, 12));
      }
   }

   public final void fillGames(List<? extends Games.Game> games, boolean clear) {
      for (Games.Category category : this) {
         category.getGames().clear();
      }

      for (Games.Game game : games) {
         List<String> englishCategories = (List<String>) game.getCategories().get("en");
         // Only the first English category counts; a game with no "en" list, or an empty one, is
         // skipped.
         String mainCategory = englishCategories != null ? (String) CollectionsKt.firstOrNull(englishCategories) : null;
         if (mainCategory == null) continue;

         for (Games.Category category : this) {
            // The name must match exactly, so a game whose category is none of the six is left
            // out, and break keeps each game in at most one category.
            if (Intrinsics.areEqual(category.getName(), mainCategory)) {
               Games.Category category0 = category;
               List<Games.Game> list = category0 != null ? category0.getGames() : null;
               if (list != null) list.add(game);
               break;
            }
         }
      }

      this.loaded = true;
      for (Action cb : this.pendingCallbacks) {
         cb.invoke();
      }
      // Without clear the callbacks stay queued and run again on the next fill.
      if (clear) {
         this.pendingCallbacks.clear();
      }
   }

   @Override
   public final boolean contains(Object o) {
      if (!(o instanceof Games.Category)) {
         return false;
      }
      return super.contains((Games.Category) o);
   }

   @Override
   public final int indexOf(Object o) {
      if (!(o instanceof Games.Category)) {
         return -1;
      }
      return super.indexOf((Games.Category) o);
   }

   @Override
   public final int lastIndexOf(Object o) {
      if (!(o instanceof Games.Category)) {
         return -1;
      }
      return super.lastIndexOf((Games.Category) o);
   }

   @Override
   public final boolean remove(Object o) {
      if (!(o instanceof Games.Category)) {
         return false;
      }
      return super.remove((Games.Category) o);
   }
}
