/*
 * Binds each carousel item to an avatar file under the activity's files directory. Each item is
 * sized to avatarSize and scaled by the activity. The item count can exceed the page count, so
 * positions wrap by modulo and the avatars repeat along the strip.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.main.ProfileActivity;

import java.io.File;
import java.util.Locale;

import messages.messenger.messages.R;

/**
 * The profile's avatar carousel: page 0 is the own photo (files/profile.png, else the default
 * avatar), page k the downloaded files/profile%02d.png of k - 1; the pages repeat to fill the
 * items. A tap snaps to that avatar.
 */
public final class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int itemCount;
    public final ProfileActivity activity;
    public final float avatarSize;

    public AvatarAdapter(int itemCount, ProfileActivity activity, float avatarSize) {
        this.itemCount = itemCount;
        this.activity = activity;
        this.avatarSize = avatarSize;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false);
        // Every item gets the same width, avatarSize cut down to whole pixels.
        view.getLayoutParams().width = (int) avatarSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with avatarPageCount 4, position 9 gives page 1, which reads profile00.png.
        // avatarPageCount must be nonzero or this divides by zero.
        int page = position % activity.avatarPageCount;
        ImageView image = holder.itemView.findViewById(R.id.imageView_avatar);
        // Page 1 maps to profile00.png and page 2 to profile01.png; %02d pads to two digits and
        // Locale.US keeps them ASCII digits.
        File file = page == 0 ? new File(activity.getFilesDir(), "profile.png")
                : new File(activity.getFilesDir(), String.format(Locale.US, "profile%02d.png", page - 1));
        if (file.exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        } else {
            image.setImageResource(R.drawable.avatar);
        }
        // Scaling is redone on every bind, since a holder may be reused from another position.
        activity.scaleAvatar(holder.itemView, avatarSize);
        // The page, not the position, is passed, so a tap on any repeat of an avatar picks the
        // same one.
        holder.itemView.setOnClickListener(view -> activity.snapToAvatar(page));
    }
}
