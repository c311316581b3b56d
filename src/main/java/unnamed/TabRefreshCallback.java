/*
 * Takes a count for one tab of MainActivity. It shows the count as a numeric badge on that tab, or
 * removes the badge when the count is 0 or below.
 */
package unnamed;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.soltetix.messenger.main.MainActivity;

/** Shows a page's count (unread conversations) as a badge on its tab; 0 removes the badge. */
public final class TabRefreshCallback implements Callback {
    public final MainActivity activity;
    public final int page;

    public TabRefreshCallback(MainActivity activity, int page, int kind) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public Object invoke(Object count) {
        // Before the activity's binding exists there is no tab bar, so the count is ignored. An
        // index past the last tab also gives null.
        TabLayout.Tab tab = activity.binding != null ? activity.getTabLayout().getTabAt(page) : null;
        if (tab != null) {
            int n = ((Number) count).intValue();
            if (n > 0) {
                BadgeDrawable badge = tab.getOrCreateBadge();
                badge.setNumber(n);
            } else {
                tab.removeBadge();
            }
        }
        return UnitValue.INSTANCE;
    }
}
