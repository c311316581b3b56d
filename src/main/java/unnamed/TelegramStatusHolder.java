package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A conversation row: its content view and the icon showing the Telegram contact's online state.
 * Clicks closer than a second apart are ignored through lastClickTime.
 */
public class TelegramStatusHolder extends RecyclerView.ViewHolder {
    public static final int REQUEST_CODE = 0;

    public final View contentView;
    public final ImageView statusIcon;
    public long lastClickTime;

    public TelegramStatusHolder(View itemView, View contentView, ImageView statusIcon) {
        super(itemView);
        this.contentView = contentView;
        this.statusIcon = statusIcon;
    }
}
