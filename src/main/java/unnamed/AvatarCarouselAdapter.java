/*
 * Feeds a RecyclerView carousel of avatar images taken from the shared ConverterTask.avatars map.
 * Each bound position maps back to an avatar slot by modulo. Slot 0 shows a badge drawable, tinted
 * with the chat accent colour inside a ChatActivity; every other slot shows the drawable whose
 * resource id is that slot's map key. Each bind also posts placement work, sets a click listener
 * for the slot and tints the shadow view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.chat.ChatActivity;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import messages.messenger.messages.R;

public final class AvatarCarouselAdapter extends RecyclerView.Adapter {
    public final ConverterTask host;
    public final Activity activity;
    public final float itemWidth;

    public AvatarCarouselAdapter(ConverterTask converterTask, Activity activity, float itemWidth) {
        this.host = converterTask;
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    // Repeats the avatars to give the carousel an effectively endless scroll.
    @Override
    public final int getItemCount() {
        return ConverterTask.avatars.size() * 200;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int id;
        LinkedHashMap avatars = ConverterTask.avatars;
        // Example: with 5 avatars, position 12 gives slot 2. With an empty map getItemCount is 0,
        // so no bind reaches this division.
        int index = position % avatars.size();
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imageView_avatar);
        if (index == 0) {
            id = R.drawable.bg_badge;
        } else {
            Set setKeySet = avatars.keySet();
            // The key set is copied to a list on each bind to reach a slot by index, so slot 0's
            // own key is never shown as an image.
            Object key = CollectionsKt.toList(setKeySet).get(index);
            id = ((Number) key).intValue();
        }
        imageView.setImageResource(id);
        Activity activity = this.activity;
        // Passing null for every other case clears a tint left on a view the RecyclerView has
        // recycled from slot 0.
        imageView.setColorFilter(index == 0 && activity instanceof ChatActivity
                ? new PorterDuffColorFilter(((ChatActivity) activity).accentColor, PorterDuff.Mode.SRC_ATOP) : null);
        ConverterTask host = this.host;
        // post runs AvatarPlacer later on the view's thread, after this bind returns, with the
        // adapter position rather than the slot.
        imageView.post(new AvatarPlacer(host, holder, this.itemWidth, position));
        imageView.setOnClickListener(new AvatarClickListener(index, 6, host));
        View shadowView = holder.itemView.findViewById(R.id.view_shadow);
        ViewAnimator.setTint(activity.getColor(R.color.black_transparent), shadowView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ListItemViewHolder(this.host.getLayoutInflater().inflate(R.layout.listitem_voice, viewGroup, false));
    }
}
