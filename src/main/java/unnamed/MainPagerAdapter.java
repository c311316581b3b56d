package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * MainActivity's pages: the tab fragments App built from the feature flags, each page a copy of its
 * own (class and arguments), since a fragment belongs to one FragmentManager and a second main screen
 * can live beside the first.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList items;
    // The fragment instance a page really shows (a recreated activity gets the restored ones).
    public final Fragment[] shown;

    public MainPagerAdapter(FragmentManager fragmentManager, ArrayList items) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = new ArrayList();
        for (Object item : items) {
            Fragment tab = (Fragment) item;
            Fragment copy = fragmentManager.getFragmentFactory().instantiate(tab.getClass().getClassLoader(), tab.getClass().getName());
            copy.setArguments(tab.getArguments() != null ? new Bundle(tab.getArguments()) : null);
            this.items.add(copy);
        }
        this.shown = new Fragment[items.size()];
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        shown[position] = fragment;
        return fragment;
    }

    public final MainTabFragment getFragmentAt(int position) {
        Object fragment = shown[position] != null ? shown[position] : items.get(position);
        return fragment instanceof MainTabFragment ? (MainTabFragment) fragment : null;
    }
}
