package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.ChatKeyboardResultReceiver;
import com.soltetix.messenger.chat.ChatInputFragment;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.telegram.PhoneInputActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import messages.messenger.messages.R;

/**
 * Base of the conversation screens (ChatActivity, AirMsgChatActivity): the address and thread,
 * the input and messages fragments, and the input mode. Mode 0 shows nothing below the input, 1
 * the soft keyboard, 2 and up the panel fragment of that number (2 emoji, 3 stickers, 5 voice) in
 * keyboardFrame, sized to the last keyboard height; 4 opens the sticker panel's GIF picker.
 */
public abstract class ChatActivityRef extends BaseActivity {
    public String address = "";
    public long chatId;
    public int mode;
    public EditText inputField;
    public FrameLayout keyboardFrame;
    public View contentView;
    public int searchState;

    public abstract void sendMessage(String text, String contentType, byte[] data);

    public ChatInputFragment getInputFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_input);
        return fragment instanceof ChatInputFragment ? (ChatInputFragment) fragment : null;
    }

    public ChatMessagesFragment getMessagesFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_messages);
        return fragment instanceof ChatMessagesFragment ? (ChatMessagesFragment) fragment : null;
    }

    /** The panel fragment of mode page, or null when that panel has not been opened. */
    public Fragment getFragmentAt(int page) {
        return getSupportFragmentManager().findFragmentByTag("panel" + page);
    }

    public EditText getInputView() {
        return inputField;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;
    }

    public void setMode(int newMode) {
        if (newMode == 4) {
            // Mode 4 is the GIF picker, the one the sticker panel's GIF button opens.
            setMode(3);
            Fragment stickers = getFragmentAt(3);
            if (stickers != null && stickers.getView() != null) {
                stickers.getView().findViewById(R.id.button_gif).performClick();
            }
            return;
        }
        mode = newMode;
        InputMethodManager imm = getSystemService(InputMethodManager.class);
        if (inputField != null) {
            if (newMode == 1) {
                inputField.requestFocus();
                imm.showSoftInput(inputField, 0, new ChatKeyboardResultReceiver(this, 1, new Handler(Looper.getMainLooper())));
            } else {
                imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
            }
        }
        if (keyboardFrame != null) {
            Fragment panel = getFragmentAt(newMode);
            if (panel == null && newMode >= 2) {
                panel = newMode == 2 ? new ColorAwareFragment() : newMode == 3 ? new ChatTabsFragment() : newMode == 5 ? new ConverterTask() : null;
                if (panel != null) {
                    getSupportFragmentManager().beginTransaction().add(keyboardFrame.getId(), panel, "panel" + newMode).commitNow();
                }
            }
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getTag() != null && fragment.getTag().startsWith("panel") && fragment.getView() != null) {
                    fragment.getView().setVisibility(fragment == panel ? View.VISIBLE : View.GONE);
                }
            }
            keyboardFrame.getLayoutParams().height = getAppInstance().getPrefs().sharedPreferences.getInt("keyboardHeight", getResources().getDisplayMetrics().heightPixels / 3);
            keyboardFrame.setVisibility(panel != null ? View.VISIBLE : View.GONE);
            keyboardFrame.requestLayout();
        }
        onPageSelected(newMode);
    }

    /** The soft keyboard reported itself shown: the input is in mode 1 and no panel shows. */
    public void onKeyboardOpened(int requestCode) {
        mode = requestCode;
        if (keyboardFrame != null) {
            keyboardFrame.setVisibility(View.GONE);
        }
    }

    /** Called each time the input mode changes, with the new mode. */
    public void onPageSelected(int position) {
    }

    /** 1 while the in-chat search is open, 0 otherwise. */
    public void setSearchState(int state) {
        searchState = state;
    }

    public void playSound(int rawRes) {
        MediaPlayer player = MediaPlayer.create(this, rawRes);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /** Sends a waiting item: a text, a vCard, or the content behind a Uri as an attachment. */
    public void sendPending(Object pending) {
        if (pending instanceof VCard) {
            sendMessage(null, "text/x-vcard", Ezvcard.write((VCard) pending).version(VCardVersion.V2_1).go().getBytes());
        } else if (pending instanceof Uri) {
            ContentResolver resolver = getContentResolver();
            Uri uri = (Uri) pending;
            try (InputStream in = resolver.openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String type = resolver.getType(uri);
                sendMessage(null, type != null ? type : "application/octet-stream", out.toByteArray());
            } catch (Exception e) {
                AppHelpers.logException("ChatActivityRef.sendPending", e);
            }
        } else if (pending != null) {
            sendMessage(pending.toString(), null, null);
        }
    }

    /** Sends one text to the conversation. */
    public void forEachRecipient(String message) {
        sendMessage(message, null, null);
    }

    /** Shared contacts (vCards) chosen for this chat: each one is sent. */
    public void onContactsResolved(List contacts, boolean sendAll) {
        for (Object contact : contacts) {
            sendPending(contact);
        }
    }

    public void onScheduleClick() {
    }

    /** Telegram is ready (online, logged in, thread known): nothing more is needed here. */
    public void onTelegramRequired() {
    }

    public void showTelegramSetup() {
        startActivity(new Intent(this, PhoneInputActivity.class));
    }
}
