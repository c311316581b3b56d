package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/** The views of layout fragment_sticker_tabs: the sticker-set tabs and the button beside them. */
public final class StickerTabsBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final View actionButton;

    public StickerTabsBinding(LinearLayout root, TabLayout tabLayout, View actionButton) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.actionButton = actionButton;
    }
}
