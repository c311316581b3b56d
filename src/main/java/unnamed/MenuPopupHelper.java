package unnamed;

import android.content.Context;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;

/** Shows a menu in a popup anchored to a view; told when the popup goes away. */
public class MenuPopupHelper {
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final MenuBuilder menu;
    public final Context context;
    public final boolean overflowOnly;
    public View anchorView;
    /** Gravity of the popup against its anchor (Gravity.START by default). */
    public int gravity = 8388611;
    /** Told when the menu closes or a submenu opens; handed to the popup once it exists. */
    public Object presenterCallback;
    /** The popup while it is shown; null before and after. */
    public MenuPopup popup;

    public MenuPopupHelper(int popupStyleAttr, int popupStyleRes, MenuBuilder menu, Context context, View anchorView, boolean overflowOnly) {
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.menu = menu;
        this.context = context;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
    }

    /** The popup was dismissed: it is forgotten. */
    public void onDismiss() {
        popup = null;
    }
}
