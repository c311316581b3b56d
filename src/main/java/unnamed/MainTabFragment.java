package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** A page of MainActivity's pager: its tab icon and title, a reload, and its own back handling. */
public abstract class MainTabFragment extends Fragment {
    // Told the tab's new count (unread conversations) after a reload; set by MainActivity.
    public TabRefreshCallback refreshListener;

    public abstract int getIconRes();

    public abstract int getTitleRes();

    // Reloads the page's content; a page that is not shown yet loads when it is created.
    public void refresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    // True when the page used the back press itself.
    public boolean handleBack() {
        return false;
    }
}
