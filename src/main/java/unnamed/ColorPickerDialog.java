/*
 * Builds one round swatch per palette colour in a horizontal row inside an AlertDialog, created
 * before the swatches so each click handler can close it. Nothing is kept between calls to show,
 * so each call builds a new dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog of the chat colours, the accent palette (chat_accent_0..9 from colour 2131034177 on):
 * the colour in use (selectedColor) is ringed, and picking one hands its index to onPick.
 */
public final class ColorPickerDialog {
    public final Context context;
    public final int selectedColor;
    public final Callback onPick;

    public ColorPickerDialog(Context context, int selectedColor, Callback onPick) {
        this.context = context;
        this.selectedColor = selectedColor;
        this.onPick = onPick;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(row).create();
        // 32 dp in pixels; at density 2 that is 64 px, giving an 8 px ring (64/8) and 10 px
        // margins (64/6, integer division).
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int n = 0; n < ChatSettingsMenuPopup.COLOR_COUNT; n++) {
            // Relies on the palette's resource ids being consecutive from 2131034177.
            int color = context.getColor(2131034177 + n);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            // The ring goes on whichever swatch's colour value equals selectedColor exactly;
            // others get a zero-width stroke.
            circle.setStroke(color == selectedColor ? size / 8 : 0, Color.WHITE);
            View swatch = new View(context);
            swatch.setBackground(circle);
            // An effectively final copy of n for the lambda.
            int index = n;
            swatch.setOnClickListener(v -> {
                // The dialog closes before onPick runs, so the callback sees it already dismissed.
                dialog.dismiss();
                onPick.invoke(index);
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            row.addView(swatch, params);
        }
        dialog.show();
    }
}
