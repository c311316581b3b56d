package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;

/** The popup window of a menu, as its helper drives it. */
public abstract class MenuPopup {
    public abstract void setCallback(MenuPresenter.Callback callback);
}
