package unnamed;

import com.google.android.material.tabs.TabLayout;

/** Binding of the top tab bar of activity_main (its root is the TabLayout). */
public final class TabLayoutHolder {
    public final TabLayout view;

    public TabLayoutHolder(TabLayout view, int kind) {
        this.view = view;
    }
}
