package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of a sticker set row in the sticker store. */
public final class StickerHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public StickerHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }
}
