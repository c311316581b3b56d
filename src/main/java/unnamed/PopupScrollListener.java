/*
 * Watches a list's scroll state. When a touch scroll begins, it runs the popup owner's dismisser
 * at once, unless the popup's input method mode is INPUT_METHOD_NOT_NEEDED or the popup has no
 * content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupOwner popup;

    public PopupScrollListener(PopupOwner popupOwner) {
        this.popup = popupOwner;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        PopupOwner popupOwner = this.popup;
        PopupDismisser popupDismisser = popupOwner.dismisser;
        PopupWindow popupWindow = popupOwner.popupWindow;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL; other states are ignored.
        if (scrollState == 1) {
            if (popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
                return;
            }
            // Removing any posted copy first stops the dismisser from running again later from the
            // handler.
            popupOwner.handler.removeCallbacks(popupDismisser);
            popupDismisser.run();
        }
    }
}
