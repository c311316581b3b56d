package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import messages.messenger.messages.R;

/**
 * The single chat-list tab: a folder bar (all, personal, promotions) over the conversation list of
 * the chosen folder.
 */
public final class MainBannerFragment extends MainTabFragment {
    public MainBannerFragmentBinding binding;
    // Where a folder page shows its banner (set by the page, SwitchRunnable 8)
    public ViewGroup container;

    @Override
    public int getIconRes() {
        return R.drawable.ic_tab_messages;
    }

    @Override
    public int getTitleRes() {
        return R.string.main_tab_messages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = new MainBannerFragmentBinding(inflater.inflate(R.layout.fragment_main_banner, parent, false));
        binding.navigation.setOnItemSelectedListener(item -> {
            selectTab(item.getItemId());
            return true;
        });
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            selectTab(binding.navigation.getSelectedItemId());
        }
    }

    public final void selectTab(int itemId) {
        MessagesFragment page = new MessagesFragment();
        Bundle args = new Bundle();
        args.putInt("mode", itemId == R.id.folder_personal ? 1 : itemId == R.id.folder_promotions ? 2 : 0);
        page.setArguments(args);
        page.refreshListener = refreshListener;
        getChildFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
    }

    @Override
    public void refresh() {
        if (binding == null) {
            return;
        }
        Fragment page = getChildFragmentManager().findFragmentById(R.id.container);
        if (page instanceof MainTabFragment) {
            ((MainTabFragment) page).refresh();
        }
    }
}
