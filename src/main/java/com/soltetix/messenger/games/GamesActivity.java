/*
 * Shows the games in a two-column grid, drawn from one list that starts empty.
 */
package com.soltetix.messenger.games;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soltetix.messenger.BaseActivity;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.GamesBinding;
import unnamed.MultiViewAdapter;

/** The games of one category (extra EXTRA_CATEGORY, its name), once the games are loaded. */
public class GamesActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_CATEGORY = "com.soltetix.messenger.GamesActivity.EXTRA_CATEGORY";

    /** What the screen shows from: the app's game categories. */
    public static final class ViewModel {
        public ArrayList categories;
    }

    public GamesBinding binding;
    private final ViewModel viewModel = new ViewModel();

    public final ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GamesBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(getIntent().getStringExtra(EXTRA_CATEGORY));
        // The same list instance goes to the adapter and to the task given to whenLoaded, so the
        // grid shows whatever that task puts into it.
        ArrayList games = new ArrayList();
        binding.games.setLayoutManager(new GridLayoutManager(this, 2));
        binding.games.setAdapter(new MultiViewAdapter(games));
        // The view model points at the app's games object itself, not at a copy.
        viewModel.categories = getAppInstance().games;
        getAppInstance().games.whenLoaded(new BackgroundTask(12, games, this));
    }
}
