package unnamed;

import android.net.Uri;

import com.soltetix.messenger.db.Provider;

import messages.messenger.messages.R;

/** The favourites tab: the conversations with favourite messages, listed like the conversations. */
public final class FavouritesFragment extends MessagesFragment {
    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_favourites;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_favourites;
    }

    @Override
    public Uri getUri() {
        return Uri.withAppendedPath(Provider.THREADS_URI, "favourites");
    }
}
