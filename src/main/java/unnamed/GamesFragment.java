package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.utils.OrientationGridLayoutManager;

import messages.messenger.messages.R;

/** The games tab: each game category with its first games (DispatchTask 5 builds the list). */
public final class GamesFragment extends MainTabFragment {
    public GamesFragmentBinding binding;

    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_games;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_games;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new GamesFragmentBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_games, container, false));
        // Three games a row (six in landscape); a category heading takes a whole row
        OrientationGridLayoutManager grid = new OrientationGridLayoutManager(getContext(), 3, 6);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                return adapter != null && adapter.getItemViewType(position) == 1 ? grid.getSpanCount() : 1;
            }
        });
        binding.recyclerView.setLayoutManager(grid);
        binding.noInternetView.setOnClickedAway(new DispatchRunnable(this, 7));
        return binding.root;
    }

    @Override
    public void refresh() {
        if (binding == null || getActivity() == null) {
            return;
        }
        GamesCategoryList games = AppHelpers.getApp(getActivity()).games;
        games.whenLoaded(new DispatchTask(binding, 5, games, this));
    }

    // Width of a game tile: a wide tile spans the list, a plain one a column of spanCount.
    public final int calculateWidth(int spanCount, boolean wide) {
        int width = getResources().getDisplayMetrics().widthPixels;
        return wide ? width : width / Math.max(spanCount, 1);
    }
}
