package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.soltetix.messenger.chat.ChatActivity;

import java.util.ArrayList;

/**
 * The chat colour popup: one round swatch per accent colour (the 10 of the pinned chat_accent_0..9
 * palette, tinted by the caller). Choosing swatch n hands n to onColor and closes the popup.
 */
public final class ChatSettingsMenuPopup {
    public static final int COLOR_COUNT = 10;

    public final ChatActivity activity;
    public final Object settings;
    public final Callback onColor;
    public final LinearLayout container;
    public final View anchorView;
    public final ArrayList<Integer> items = new ArrayList<>();
    public PopupWindow window;

    public ChatSettingsMenuPopup(ChatActivity activity, Object settings, Callback onColor) {
        this.activity = activity;
        this.settings = settings;
        this.onColor = onColor;
        this.anchorView = activity.getWindow().getDecorView();
        this.container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) (36 * activity.getResources().getDisplayMetrics().density);
        for (int n = 0; n < COLOR_COUNT; n++) {
            View swatch = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFFFFFF);
            swatch.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            container.addView(swatch, params);
            items.add(n);
        }
    }

    /** Marks the swatch of the chat's current colour among items. */
    public void populate(ArrayList<Integer> colors) {
        int current = activity.getAppInstance().getPrefs().sharedPreferences.getInt("chatColorIndex".concat(activity.address), 0);
        for (int n = 0; n < colors.size() && n < container.getChildCount(); n++) {
            container.getChildAt(n).setAlpha(colors.get(n) == current ? 1f : 0.6f);
        }
    }

    /** Shows the popup over anchor, at its top (above) or bottom edge. */
    public void showAt(View anchor, boolean above, Object offset) {
        window = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.showAtLocation(anchor, (above ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL, 0, offset instanceof Integer ? (Integer) offset : 0);
    }

    public void select(int color) {
        onColor.invoke(color);
        if (window != null) {
            window.dismiss();
        }
    }
}
