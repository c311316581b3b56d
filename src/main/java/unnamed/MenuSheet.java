package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import messages.messenger.messages.R;

/**
 * A bottom sheet of actions (a message's long-press sheet): title, subtitle, one row per item, and
 * layout_extra below them for extra content. A tapped row closes the sheet and runs its action.
 */
public final class MenuSheet {
    public final Context context;
    public final View view;
    public final LinearLayout items;
    public final BottomSheetDialog dialog;

    public MenuSheet(Context context, String title, String subtitle) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_menu_sheet, null);
        ((TextView) view.findViewById(R.id.textView_title)).setText(title);
        ((TextView) view.findViewById(R.id.textView_subtitle)).setText(subtitle);
        items = view.findViewById(R.id.layout_items);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
    }

    /** colorRes tints the icon (0 leaves it as drawn). */
    public void addItem(int iconRes, int colorRes, String text, Action action) {
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.listitem_choice, items, false);
        row.setText(text);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        if (colorRes != 0) {
            row.getCompoundDrawablesRelative()[0].mutate().setTint(context.getColor(colorRes));
        }
        row.setOnClickListener(v -> {
            dialog.dismiss();
            action.invoke();
        });
        items.addView(row);
    }

    public void show() {
        dialog.show();
    }
}
