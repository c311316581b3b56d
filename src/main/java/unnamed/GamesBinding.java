/*
 * Builds the games screen's view in code rather than from a layout: a FrameLayout holding one
 * RecyclerView, returned together as a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of GamesActivity: the list of the category's games. */
public final class GamesBinding {
    public final FrameLayout root;
    public final RecyclerView games;

    public GamesBinding(FrameLayout root, RecyclerView games) {
        this.root = root;
        this.games = games;
    }

    public static GamesBinding inflate(LayoutInflater inflater) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView games = new RecyclerView(inflater.getContext());
        // -1 is MATCH_PARENT for width and height, so the list fills the frame.
        root.addView(games, new FrameLayout.LayoutParams(-1, -1));
        return new GamesBinding(root, games);
    }
}
