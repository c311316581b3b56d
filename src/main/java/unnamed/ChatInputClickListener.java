/*
 * Handles clicks in the chat input area, choosing what to do from the action code fixed at
 * construction. Most actions reach the hosting activity through getActivity(), cast it to
 * ChatActivityRef and do nothing if the cast fails. They change its mode, open a color picker,
 * hand a voice-send action to a converter fragment, or toggle the sticker panel. Action 5 cycles
 * SIM subscriptions, and any other code opens a quick-text picker that is cached on the fragment.
 */
package unnamed;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltetix.messenger.App;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.BaseActivity;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.ChatInputFragment;

import java.util.Objects;

import messages.messenger.messages.R;

public final class ChatInputClickListener implements View.OnClickListener {

    public final ChatInputFragment fragment;

    public final int action;

    public ChatInputClickListener(ChatInputFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ChatInputFragment fragment = this.fragment;
        switch (action) {
            case 0:
                Object activity = fragment.getActivity();
                ChatActivityRef chatActivity =
                        activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                if (chatActivity != null) {
                    chatActivity.setMode(0);
                }

                activity = fragment.getActivity();
                ChatActivity currentChat =
                        (activity instanceof ChatActivity ? (ChatActivity) activity : null);
                // Preselects the chat's accent color, or the app primary color when the host is
                // not a ChatActivity.
                int selectedColor =
                        currentChat != null
                                ? currentChat.accentColor
                                : it.getContext().getColor(R.color.primary);
                new ColorPickerDialog(
                                Objects.requireNonNull(it.getContext()),
                                selectedColor,
                                new InputFragmentCallback(fragment, 1))
                        .show();
                return;
            case 1:
                activity = fragment.getActivity();
                chatActivity =
                        activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                if (chatActivity != null) {
                    chatActivity.setMode(0);
                }

                return;
            case 2:
                activity = fragment.getActivity();
                chatActivity =
                        activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                if (chatActivity != null) {
                    try {
                        // Looks up position 5 of the host's fragments; if that is not a
                        // ConverterTask, nothing happens.
                        Fragment converterFragment = chatActivity.getFragmentAt(5);
                        final ConverterTask converter =
                                (converterFragment instanceof ConverterTask ? (ConverterTask) converterFragment : null);
                        if (converter != null) {
                            converter.complete(
                                    new ClickAction(chatActivity, 1));
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or from complete is logged, not rethrown,
                        // so it does not escape the click handler.
                        AppHelpers.logException(
                                "ChatInputFragment.onSendVoice", e);
                    }
                }
                return;
            case 3:
                activity = fragment.getActivity();
                ChatActivityRef host = activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                if (host != null) {
                    // Toggles the sticker panel: any mode other than 3 logs the open event and
                    // switches to 3, while mode 3 goes back to 1.
                    int composerState = host.mode;
                    int targetState = 1;
                    if (composerState != 3) {
                        AppHelpers.logEvent(host, App.AnalyticsEvent.ChatStickerOpen);
                        targetState = 3;
                    }
                    host.setMode(targetState);
                }
                return;
            case 4:
                activity = fragment.getActivity();
                host = activity instanceof ChatActivityRef ? (ChatActivityRef) activity : null;
                // Forces mode 1 without logging, unlike action 3.
                if (host != null) host.setMode(1);
                return;
            case 5:
                int index;
                // Finds the entry matching fragment.subscriptionId, where a null entry matches
                // only when the id is -1, then selects the next entry with wrap-around. For
                // example, with two SIMs and the second current, (1 + 1) % 2 picks index 0. If
                // nothing matches, no selection changes.
                for (index = 0; index < fragment.subscriptions.size(); ++index) {
                    if (fragment.subscriptions.get(index) != null || fragment.subscriptionId != -1) {
                        SubscriptionInfo sim = (SubscriptionInfo) fragment.subscriptions.get(index);
                        if (sim == null || sim.getSubscriptionId() != fragment.subscriptionId) continue;
                    }
                    index = (index + 1) % fragment.subscriptions.size();
                    fragment.selectSubscription((SubscriptionInfo) fragment.subscriptions.get(index), true);
                    break;
                }
                return;
            default:
                QuickTextPicker quickTextPicker =
                        fragment.quickTextPicker;
                // The picker is built once for the fragment's conversation and stored on the
                // fragment for later clicks.
                if (quickTextPicker == null) {
                    QuickTextPicker created = new QuickTextPicker(fragment.getConversation());
                    fragment.quickTextPicker = created;
                    quickTextPicker = created;
                }

                Context context = it.getContext();
                // The view's context must be a BaseActivity, or this cast throws
                // ClassCastException.
                quickTextPicker.show(
                        (BaseActivity) context,
                        new InputFragmentCallback(fragment, 0));
        }
    }
}
