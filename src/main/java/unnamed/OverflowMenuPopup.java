/*
 * Builds the popups an action-menu presenter opens: the constructor taking a whole MenuBuilder
 * sets kind 1 for the overflow menu, and the one taking a SubMenuBuilder sets kind 0 for a
 * submenu. Both constructors copy the presenter's callback into the inherited presenterCallback
 * field and, when a popup already exists, onto that popup as well. On dismissal the kind decides
 * which presenter fields are reset, so the presenter's record of open popups is state this class
 * clears before running the base dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class OverflowMenuPopup extends MenuPopupHelper {
    public final int kind;
    public final ActionMenuPresenter presenter;

    public OverflowMenuPopup(ActionMenuPresenter actionMenuPresenter, Context context, MenuBuilder menuBuilder, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder, context, view, true);
        this.kind = 1;
        this.presenter = actionMenuPresenter;
        gravity = 8388613;
        // The callback is stored in the inherited field first; when no popup has been built yet,
        // that field alone holds it.
        MenuPresenter.Callback callback = (MenuPresenter.Callback) (presenterCallback = actionMenuPresenter.callback);
        MenuPopup menuPopup = this.popup;
        if (menuPopup != null) {
            menuPopup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        int i = this.kind;
        ActionMenuPresenter actionMenuPresenter = this.presenter;
        switch (i) {
            case 0:
                // Resetting the id to 0 together with the popup reference marks that no submenu is
                // open.
                actionMenuPresenter.subMenuPopup = null;
                actionMenuPresenter.subMenuId = 0;
                super.onDismiss();
                return;
            default:
                MenuBuilder menuBuilder = actionMenuPresenter.menu;
                if (menuBuilder != null) {
                    // Only the overflow branch closes the whole menu, and a null menu is skipped
                    // rather than closed.
                    menuBuilder.close();
                }
                actionMenuPresenter.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }

    public OverflowMenuPopup(ActionMenuPresenter actionMenuPresenter, Context context, SubMenuBuilder subMenuBuilder, View view) {
        // For submenus whose item is an action button, the view passed here stays the anchor.
        super(R.attr.actionOverflowMenuStyle, 0, subMenuBuilder, context, view, false);
        this.kind = 0;
        this.presenter = actionMenuPresenter;
        // Items not shown as action buttons anchor to the overflow button, or the menu view without one.
        if (!((MenuItemImpl) subMenuBuilder.getItem()).isActionButton()) {
            View overflowButton = actionMenuPresenter.overflowButton;
            this.anchorView = overflowButton == null ? (View) actionMenuPresenter.menuView : overflowButton;
        }
        MenuPresenter.Callback callback = (MenuPresenter.Callback) (presenterCallback = actionMenuPresenter.callback);
        MenuPopup menuPopup = this.popup;
        if (menuPopup != null) {
            menuPopup.setCallback(callback);
        }
    }
}
