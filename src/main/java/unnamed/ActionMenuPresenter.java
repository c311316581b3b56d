package unnamed;

import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** The presenter of a toolbar's action menu: its buttons, its overflow button and the popups it has open. */
public class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    /** The view holding the action buttons. */
    public Object menuView;
    /** The overflow button; null when the menu has none. */
    public View overflowButton;
    /** The popup of the overflow menu while it is open. */
    public OverflowMenuPopup overflowPopup;
    /** The popup of an action button's submenu while it is open, and that submenu's id. */
    public OverflowMenuPopup subMenuPopup;
    public int subMenuId;
}
