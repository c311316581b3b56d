package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A contact row with the icon showing the Telegram contact's online state. */
public class TelegramStatusView extends RecyclerView.ViewHolder {
    public final ImageView statusIcon;

    public TelegramStatusView(View itemView, ImageView statusIcon) {
        super(itemView);
        this.statusIcon = statusIcon;
    }
}
