package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import messages.messenger.messages.R;

/**
 * A list chooser (SIM, secret-chat timeout): a title, a subtitle and one row per item with an icon.
 * Tapping a row closes the dialog and runs its action.
 */
public final class ChoiceDialog {
    public final Context context;
    public final View view;
    public final LinearLayout list;
    public AlertDialog dialog;

    public ChoiceDialog(Context context, String title, String subtitle) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        ((TextView) view.findViewById(R.id.textView_title)).setText(title);
        TextView subtitleView = view.findViewById(R.id.textView_subtitle);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        list = view.findViewById(R.id.layout_items);
    }

    /** icon is tinted with tintColor (a colour value), unless tintColor is 0. */
    public void addDrawableItem(Drawable icon, int tintColor, String text, Action action) {
        if (icon != null && tintColor != 0) {
            icon.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.listitem_choice, list, false);
        row.setText(text);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(v -> {
            dismiss();
            action.invoke();
        });
        list.addView(row);
    }

    /** colorRes (a colour resource, 0 for none) tints the icon iconRes. */
    public void addItem(int iconRes, int colorRes, String text, Action action) {
        addDrawableItem(context.getDrawable(iconRes), colorRes != 0 ? context.getColor(colorRes) : 0, text, action);
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).setView(view).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
