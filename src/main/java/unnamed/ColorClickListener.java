package unnamed;

import android.view.View;

/** A colour swatch of the chat colour popup (kind 1): choosing it picks colour index color. */
public final class ColorClickListener implements View.OnClickListener {
    public final int color;
    public final int kind;
    public final ChatSettingsMenuPopup popup;

    public ColorClickListener(int color, int kind, ChatSettingsMenuPopup popup) {
        this.color = color;
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.select(color);
    }
}
