/*
 * Keeps avatar sizing in step with scrolling: each scroll step hands every on-screen item to the
 * activity to rescale. When scrolling comes to rest, the activity is asked to snap.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.main.ProfileActivity;

/** Scales the carousel's avatars while it scrolls and snaps to the nearest one when it stops. */
public final class AvatarScrollListener extends RecyclerView.OnScrollListener {
    public final ProfileActivity activity;
    public final LinearLayoutManager layoutManager;
    public final float avatarSize;

    public AvatarScrollListener(ProfileActivity activity, LinearLayoutManager layoutManager, float avatarSize, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.avatarSize = avatarSize;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Visible positions are walked inclusively; on an empty list the first position is
        // NO_POSITION and the body never runs.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i != RecyclerView.NO_POSITION && i <= layoutManager.findLastVisibleItemPosition(); i++) {
            View item = layoutManager.findViewByPosition(i);
            // findViewByPosition can return null, so such positions are skipped.
            if (item != null) {
                activity.scaleAvatar(item, avatarSize);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // -1 asks for the nearest avatar, unlike a tap in AvatarAdapter, which passes its
            // page.
            activity.snapToAvatar(-1);
        }
    }
}
