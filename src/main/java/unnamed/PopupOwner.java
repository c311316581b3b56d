package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/** A list popup: its window, its handler and its pending re-size. */
public final class PopupOwner {
    public final PopupWindow popupWindow;
    public final Handler handler;
    public final PopupDismisser dismisser;

    public PopupOwner(PopupWindow popupWindow, Handler handler, PopupDismisser dismisser) {
        this.popupWindow = popupWindow;
        this.handler = handler;
        this.dismisser = dismisser;
    }
}
