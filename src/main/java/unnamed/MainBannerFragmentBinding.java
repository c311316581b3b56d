package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of fragment_main_banner: the folder bar and the page container. */
public final class MainBannerFragmentBinding {
    public final View root;
    public final BottomNavigationView navigation;

    public MainBannerFragmentBinding(View root) {
        this.root = root;
        this.navigation = root.findViewById(messages.messenger.messages.R.id.navigation);
    }
}
