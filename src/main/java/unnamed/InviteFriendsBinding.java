package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of InviteFriendsActivity: the contact list, the send button and the progress shown while invites go out. */
public final class InviteFriendsBinding {
    public final View root;
    public final Button button;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;

    public InviteFriendsBinding(View root, Button button, ProgressBar progress, RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }
}
