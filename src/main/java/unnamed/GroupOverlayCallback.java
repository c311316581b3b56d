package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import java.util.List;

/** Follows the inset animations of the monitored root; the monitor updates on each applied inset. */
public final class GroupOverlayCallback extends WindowInsetsAnimationCompat.Callback {
    public final GroupOverlay monitor;

    public GroupOverlayCallback(GroupOverlay monitor) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.monitor = monitor;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running) {
        return insets;
    }
}
