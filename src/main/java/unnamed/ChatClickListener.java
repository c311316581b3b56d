/*
 * Routes a click on the chat screen to one of seven behaviours, picked by the action code given at
 * construction. The behaviours are: a dialog for the contact's address, the schedule screen, the
 * quick-reply dialog, hiding the quick-reply views, two mode toggles, or relaunching the thread.
 * Several branches pass the work on by wrapping the same ChatActivity in an ActionCallback or
 * ActionTask with a second code, so those codes must match what that class expects. Each branch
 * reads the activity's address, contact, binding and chatId when the click happens, not at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltetix.messenger.App;
import com.soltetix.messenger.SplashActivity;
import com.soltetix.messenger.chat.ChatActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import messages.messenger.messages.R;

public final class ChatClickListener
    implements View.OnClickListener
{

    /**
     * Selects the branch in onClick. Codes 0 to 5 are named, and any other value falls to the
     * default relaunch branch.
     */
    public final int action;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity chatActivity, int action) {
        this.action = action;
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChatActivity chatActivity = this.activity;
                // The dialog is offered only when the address passes the phone check with false as
                // the second argument.
                if (com.soltetix.messenger.AppHelpers.isValidPhone(chatActivity.address, false)) {
                    // The dialog gets a one-element address array, the contact's name and photo,
                    // and ActionCallback code 2 on the same activity as its callback.
                    new DialogBuilder(chatActivity, new String[] {chatActivity.address}, chatActivity.getContact().getName(), chatActivity.getContact().getPhotoUri(), new ActionCallback(chatActivity, 2)).show(null);
                    return;
                } else {
                    // getClass() only dereferences the address, so a null address throws
                    // NullPointerException here. Otherwise the click has no visible effect.
                    chatActivity.address.getClass();
                    return;
                }
            case 1:
                this.activity.onScheduleClick();
                return;
            case 2:
                ChatActivity chatActivity2 = this.activity;
                // requireNonNull makes a null title or description buttonText fail here rather than
                // inside the dialog.
                DialogBuilder2 dialogBuilder2 = new DialogBuilder2(chatActivity2, R.drawable.quickreply, Objects.requireNonNull(chatActivity2.getString(R.string.chat_quickreply_title)), Objects.requireNonNull(chatActivity2.getString(R.string.chat_quickreply_desc)));
                dialogBuilder2.setHeader(null);
                // The turn-off button text is checked on the next line, then wired to
                // ActionCallback code 3, with 0 as the button's second argument.
                String buttonText = chatActivity2.getString(R.string.airmsg_turnOff);
                // Throws NullPointerException if the string lookup gave null, before the button is
                // set.
                buttonText.getClass();
                dialogBuilder2.setButton(buttonText, 0, new ActionCallback(chatActivity2, 3));
                dialogBuilder2.show();
                return;
            case 3:
                ChatActivity chatActivity3 = this.activity;
                // binding is read again before each of the three hides. A null at any read stops
                // the click with the uninitialized-property exception, and any views hidden before
                // it stay hidden.
                ChatBinding d = chatActivity3.binding;
                if (d != null) {
                    d.quickReply.setVisibility(View.GONE);
                    ChatBinding d2 = chatActivity3.binding;
                    if (d2 != null) {
                        d2.disableQuickReplyButton.setVisibility(View.GONE);
                        ChatBinding d3 = chatActivity3.binding;
                        if (d3 != null) {
                            d3.closeQuickReplyButton.setVisibility(View.GONE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                this.activity.toggleWalkingMode();
                return;
            case 5:
                this.activity.toggleSecretChat();
                return;
            default:
                ChatActivity chatActivity5 = this.activity;
                // The menu is toggled before the relaunch intent is built.
                chatActivity5.toggleMenu();
                // A SENDTO intent for "smsto:" plus the address, for example "smsto:5551234", is
                // sent explicitly to SplashActivity with the chat id. NEW_TASK and CLEAR_TOP let
                // it start from this context and clear activities above an existing instance.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + chatActivity5.address)).setClass(view.getContext(), SplashActivity.class).putExtra("com.soltetix.messenger.chat.EXTRA_THREAD_ID", chatActivity5.chatId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.getClass();
                chatActivity5.getAppInstance();
                // runInBackground receives ActionCallback code 8 and ActionTask code 1, which
                // holds the intent and the clicked view. The order in which the two run is up to
                // App.
                App.runInBackground(new ActionCallback(chatActivity5, 8), new ActionTask(chatActivity5, intent, view, 1));
                return;
        }
    }
}
