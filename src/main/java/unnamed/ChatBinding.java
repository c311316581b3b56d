/*
 * Holds the chat screen's layout views as final fields, so code can reach them without looking
 * each one up again. The constructor only stores each argument in the field of the same name and
 * makes no checks. ChatCallback uses scheduledText, scheduledLayout and the rest of this binding
 * through the activity to show a picked send time.
 */
package unnamed;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltetix.messenger.utils.InfoBanner;
import com.soltetix.messenger.utils.QuickReplyView;

/** The views of layout activity_chat, looked up by ChatActivity.onCreate. */
public final class ChatBinding {
    /**
     * The root view of the layout. The other views sit inside it.
     */
    public final ConstraintLayout container;
    public final FrameLayout adViewContainer;
    public final ImageButton closeQuickReplyButton;
    public final Button deactivateScheduledButton;
    public final ImageButton disableQuickReplyButton;
    public final FrameLayout frameKeyboard;
    public final ImageView wallpaperView;
    public final InfoBanner infoBanner;
    public final FrameLayout extraContainer;
    public final FrameLayout layoutMenu;
    public final CoordinatorLayout messagesLayout;
    /**
     * Shows the scheduled-send row. ChatCallback kind 3 makes it visible once a time is picked.
     */
    public final LinearLayout scheduledLayout;
    public final ProgressBar progressBar;
    public final QuickReplyView quickReply;
    public final SurfaceView surfaceView;
    /**
     * Holds the picked send time. ChatCallback kind 3 writes it with a medium date style and a
     * short time style.
     */
    public final TextView scheduledText;
    public final Toolbar toolbar;

    /**
     * Each view is stored exactly as passed. A missing view only shows up later, at the first
     * place that uses it.
     */
    public ChatBinding(ConstraintLayout container, FrameLayout adViewContainer, ImageButton closeQuickReplyButton,
            Button deactivateScheduledButton, ImageButton disableQuickReplyButton, FrameLayout frameKeyboard,
            ImageView wallpaperView, InfoBanner infoBanner, FrameLayout extraContainer, FrameLayout layoutMenu,
            CoordinatorLayout messagesLayout, LinearLayout scheduledLayout, ProgressBar progressBar,
            QuickReplyView quickReply, SurfaceView surfaceView, TextView scheduledText, Toolbar toolbar) {
        this.container = container;
        this.adViewContainer = adViewContainer;
        this.closeQuickReplyButton = closeQuickReplyButton;
        this.deactivateScheduledButton = deactivateScheduledButton;
        this.disableQuickReplyButton = disableQuickReplyButton;
        this.frameKeyboard = frameKeyboard;
        this.wallpaperView = wallpaperView;
        this.infoBanner = infoBanner;
        this.extraContainer = extraContainer;
        this.layoutMenu = layoutMenu;
        this.messagesLayout = messagesLayout;
        this.scheduledLayout = scheduledLayout;
        this.progressBar = progressBar;
        this.quickReply = quickReply;
        this.surfaceView = surfaceView;
        this.scheduledText = scheduledText;
        this.toolbar = toolbar;
    }
}
