package unnamed;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;

/**
 * Posted tasks of the chat screen, by kind. 0-6 open what a deep link asks for: 0 the GIF panel, 1
 * the attachment picker, 2 the scheduled-send picker, 3 the sticker set of the intent, 4 the
 * sticker panel, 5 the voice panel, 6 the emoji panel. 8 runs when the options panel has slid; 10
 * and 11 redraw the background once the camera or the video player is released.
 */
public final class ChatRunnable implements Runnable {
    public final ChatActivity activity;
    public final int kind;

    public ChatRunnable(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.setMode(4);
                break;
            case 1: {
                ChatInputFragment inputFragment = activity.getInputFragment();
                if (inputFragment != null) {
                    inputFragment.pickAttachment();
                }
                break;
            }
            case 2:
                activity.onScheduleClick();
                break;
            case 3:
                activity.setMode(3);
                new StickerSetOpener(activity, activity.getIntent().getLongExtra("com.soltetix.messenger.chat.EXTRA_STICKER_SET_ID", -1), 0).run();
                break;
            case 4:
                activity.setMode(3);
                break;
            case 5:
                activity.setMode(5);
                break;
            case 6:
                activity.setMode(2);
                break;
            case 8:
                activity.invalidateOptionsMenu();
                break;
            default:
                activity.updateBackground();
                break;
        }
    }
}
