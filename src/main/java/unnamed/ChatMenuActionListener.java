/*
 * Handles the setting-changing buttons of the chat options panel, choosing the action by the kind
 * fixed at construction. Each action works on the address the activity holds when the button is
 * clicked. Mute flips a per-address preference. Block or unblock first asks, then passes the click
 * on to ClickActionListener kind 14. The folder move writes a per-address number. The wallpaper
 * choice starts a picker from the panel fragment, so the panel receives the result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltetix.messenger.App;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatMenuFragment;
import com.soltetix.messenger.wallpaper.WallpaperColourActivity;
import com.soltetix.messenger.wallpaper.WallpaperPreviewActivity;

import messages.messenger.messages.R;

/**
 * Buttons of the chat options panel that change the chat's settings, by kind: 0 mute, 1 block or
 * unblock (after asking), 2 move the chat to the other folder (personal / promotions), 3 the
 * wallpaper: an image (request 1), a video (2) or a colour (3), answered in the panel.
 */
public final class ChatMenuActionListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final App app;
    public final ChatMenuFragment fragment;
    public final int kind;

    /**
     * This shorter constructor always builds kind 3, the wallpaper button. It takes app before
     * activity, the reverse of the four-argument form.
     */
    public ChatMenuActionListener(App app, ChatActivity activity, ChatMenuFragment fragment) {
        this(activity, app, fragment, 3);
    }

    public ChatMenuActionListener(ChatActivity activity, App app, ChatMenuFragment fragment, int kind) {
        this.activity = activity;
        this.app = app;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity activity = this.activity;
        AppPrefs prefs = app.getPrefs();
        String address = activity.address;
        switch (kind) {
            case 0:
                prefs.setConversationMuted(address, !prefs.isConversationMuted(address));
                fragment.updateMuteButton(activity);
                break;
            case 1: {
                boolean blocked = prefs.isBlocked(address);
                // The one-element array lets the OK-button lambda reach the dialog, which exists
                // only once show() returns.
                AlertDialog[] dialog = new AlertDialog[1];
                dialog[0] = new AlertDialog.Builder(activity)
                        .setTitle(blocked ? R.string.chat_unblock_title : R.string.chat_blockReport)
                        .setMessage(blocked ? R.string.chat_unblock_text : R.string.chat_block_text)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (d, which) -> new ClickActionListener(14, dialog[0], activity).onClick(view))
                        .show();
                break;
            }
            case 2: {
                String key = "chatFolder" + address;
                // The new folder is the opposite of the current one. A chat now in promotions is
                // stored as 0 (personal), any other chat as 1. For example, a personal chat
                // becomes 1 and the snackbar names promotions.
                int folder = MessagesFragment.isPromotion(prefs, address) ? 0 : 1;
                prefs.sharedPreferences.edit().putInt(key, folder).apply();
                activity.toggleMenu();
                activity.showSnackbar(activity.getString(folder == 1 ? R.string.chat_folder_promotions : R.string.chat_folder_personal));
                break;
            }
            default:
                new AlertDialog.Builder(activity).setTitle(R.string.chat_wallpaper)
                        .setItems(R.array.chat_wallpaper_choices, (d, which) -> {
                            // The chosen item's index plus one becomes the request code. Item 0
                            // opens the preview for an image (request 1), item 1 the preview with
                            // the video extra set to true (request 2), and item 2 the colour
                            // screen (request 3). Every choice carries the address.
                            Intent intent = which == 2 ? new Intent(activity, WallpaperColourActivity.class)
                                    : new Intent(activity, WallpaperPreviewActivity.class).putExtra("com.soltetix.messenger.chat.EXTRA_VIDEO", which == 1);
                            fragment.startActivityForResult(intent.putExtra(WallpaperPreviewActivity.EXTRA_NUMBER, address), which + 1);
                        }).show();
                break;
        }
    }
}
