/*
 * Finds the games fragment's list and no-internet view inside an already inflated root by their
 * ids, once, at construction.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.utils.NoInternetView;

/** View binding of fragment_games (GamesFragment, A3): the game list and the no-internet notice. */
public final class GamesFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final NoInternetView noInternetView;

    public GamesFragmentBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when the root lacks an id, so a layout without these views
        // leaves the fields null.
        this.recyclerView = root.findViewById(messages.messenger.messages.R.id.recyclerView);
        this.noInternetView = root.findViewById(messages.messenger.messages.R.id.view_noInternet);
    }
}
