package com.soltetix.messenger.chat;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.db.Provider;
import com.soltetix.messenger.utils.ImeEditText;

import java.util.ArrayList;

import messages.messenger.messages.R;

import unnamed.ChatActivityRef;
import unnamed.ChatInputBinding;
import unnamed.ChatInputClickListener;
import unnamed.ClickActionListener;
import unnamed.QuickTextPicker;
import unnamed.TaskDispatcher;

/**
 * The composer under the messages: the text field, send, attach, sticker and voice buttons, a row
 * of controls (emoji panel, quick text, chat colour, the chat's SIM, send the voice message, close
 * the panel), and a banner for read-only or blocked conversations. subscriptionId is the SIM picked for this chat, -1
 * for none. Text left in the input is kept as the chat's draft (a message of type 3) and comes back
 * (loader 1) when the chat is opened again.
 */
public class ChatInputFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public ChatInputBinding binding;
    public int accentColor;
    public int subscriptionId = -1;
    /** When the last Telegram typing action was sent, 0 when none is pending. */
    public long typingActionTime;
    public boolean expanded;
    /** The SIMs this chat may send by: null (the default SIM) first, then each active subscription. */
    public final ArrayList subscriptions = new ArrayList();
    public QuickTextPicker quickTextPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_input, container, false);
        binding = new ChatInputBinding((LinearLayout) view, view.findViewById(R.id.layout_banner),
                view.findViewById(R.id.textView_readOnly), view.findViewById(R.id.button_attach),
                view.findViewById(R.id.button_sticker), view.findViewById(R.id.editText_input),
                view.findViewById(R.id.button_voice), view.findViewById(R.id.button_send),
                view.findViewById(R.id.button_action));
        binding.sendButton.setOnClickListener(v -> onSendClick());
        binding.inputField.setOnClickListener(new ChatInputClickListener(this, 4));
        binding.stickerButton.setOnClickListener(new ChatInputClickListener(this, 3));
        binding.attachButton.setOnClickListener(v -> pickAttachment());
        binding.voiceButton.setOnClickListener(v -> setMode(5));
        view.findViewById(R.id.button_colorPicker).setOnClickListener(new ChatInputClickListener(this, 0));
        view.findViewById(R.id.button_closePanel).setOnClickListener(new ChatInputClickListener(this, 1));
        view.findViewById(R.id.button_sendVoice).setOnClickListener(new ChatInputClickListener(this, 2));
        view.findViewById(R.id.button_sim).setOnClickListener(new ChatInputClickListener(this, 5));
        view.findViewById(R.id.button_quickText).setOnClickListener(new ChatInputClickListener(this, 6));
        view.findViewById(R.id.button_emoji).setOnClickListener(new ClickActionListener(8, this, view));
        subscriptions.add(null);
        subscriptions.addAll(AppHelpers.getApp(requireContext()).getSimSubscriptions());
        // Restores the draft and applies the chat's own settings once the view is in place.
        view.post(new TaskDispatcher(this, 5, view, binding));
        return view;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void setMode(int mode) {
        if (getActivity() instanceof ChatActivityRef) {
            ((ChatActivityRef) getActivity()).setMode(mode);
        }
    }

    /**
     * The text goes to every recipient of the chat. Only the default SMS app may send, so without
     * that role it is requested first (request 5 resends the input text).
     */
    public void onSendClick() {
        if (!(getActivity() instanceof ChatActivityRef)) {
            return;
        }
        ChatActivityRef host = (ChatActivityRef) getActivity();
        App app = AppHelpers.getApp(host);
        if (host instanceof ChatActivity && !app.isDefaultSmsApp()) {
            app.requestDefaultSmsApp(host, 5);
            return;
        }
        host.forEachRecipient(getInputText());
    }

    /** Lets the user pick a file, or a place (LocationActivity); it is sent as an attachment (request 1). */
    public void pickAttachment() {
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(getContext(), LocationActivity.class)}), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == android.app.Activity.RESULT_OK && data != null && data.getData() != null
                && getActivity() instanceof ChatActivityRef) {
            if ("geo".equals(data.getData().getScheme())) {
                ((ChatActivityRef) getActivity()).forEachRecipient(LocationActivity.shareText(data));
                return;
            }
            ((ChatActivityRef) getActivity()).sendPending(data.getData());
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The conversation this input writes to. */
    public ChatActivityRef getConversation() {
        return (ChatActivityRef) requireActivity();
    }

    /** Sends by info's SIM from now on (null: the default SIM), kept in the chat's settings when save is set. */
    public void selectSubscription(SubscriptionInfo info, boolean save) {
        subscriptionId = info != null ? info.getSubscriptionId() : -1;
        if (save) {
            AppHelpers.getApp(requireContext()).getPrefs().getChatSettings(getConversation().address).edit()
                    .putInt("subscriptionId", subscriptionId).apply();
        }
    }

    public ImeEditText getInputField() {
        return binding != null ? binding.inputField : null;
    }

    public String getInputText() {
        return binding != null ? binding.inputField.getText().toString() : "";
    }

    public void setText(String text) {
        if (binding != null) {
            binding.inputField.setText(text);
            binding.inputField.setSelection(text.length());
        }
    }

    /** A blocked conversation shows the blocked notice above the input; sending unblocks it. */
    public void setBlocked(boolean blocked) {
        if (binding != null) {
            binding.banner.setVisibility(blocked ? View.VISIBLE : View.GONE);
            binding.readOnlyText.setText(blocked ? getString(R.string.chat_blocked) : "");
        }
    }

    /** Expanded shows the per-chat action button beside the text field. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (binding != null) {
            binding.actionButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    /** Tints the buttons with accentColor. */
    public void applyAccentColor() {
        if (binding != null) {
            ColorStateList tint = ColorStateList.valueOf(accentColor);
            for (ImageButton button : new ImageButton[] {binding.attachButton, binding.stickerButton, binding.voiceButton, binding.sendButton, binding.actionButton}) {
                button.setImageTintList(tint);
            }
            binding.inputField.setHighlightColor(accentColor);
        }
    }

    /** The chat's own settings: the SIM chosen for it. */
    public void applyChatSetting(SharedPreferences settings) {
        subscriptionId = settings.getInt("subscriptionId", -1);
    }

    /** The activity is finishing: the text left in the input becomes the chat's draft. */
    public void onFinish() {
        if (!(getActivity() instanceof ChatActivityRef)) {
            return;
        }
        ChatActivityRef host = (ChatActivityRef) getActivity();
        String text = getInputText();
        App.runInBackground(() -> {
            host.getContentResolver().delete(Provider.MESSAGES_URI, "address=? AND type=3", new String[] {host.address});
            if (!text.isEmpty() && host.chatId != 0L) {
                ContentValues values = new ContentValues();
                values.put("address", host.address);
                values.put("body", text);
                values.put("type", 3);
                host.getContentResolver().insert(ContentUris.withAppendedId(Provider.THREAD_MESSAGES_URI, host.chatId), values);
            }
            return null;
        }, null);
    }

    /** Loader 1: the draft of the chat with args' "number". */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(requireContext(), Provider.MESSAGES_URI, new String[] {"body"}, "address=? AND type=3",
                new String[] {args.getString("number")}, "date DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null && cursor.moveToFirst() && getInputText().isEmpty() && cursor.getString(0) != null) {
            setText(cursor.getString(0));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
