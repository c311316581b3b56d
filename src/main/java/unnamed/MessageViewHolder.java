/*
 * Holds the views of one chat message row and builds that row's actions. The constructor looks up
 * the child views once. showMenu reads a MessageRecord and the ConversationHolder and fills a
 * MenuSheet with items chosen by the message's status, transport type, content and the app's
 * settings, then shows it. updateCountdown and updateVoiceProgress each refresh one part of the
 * row, and while their condition holds they post a runnable built from this holder and the message
 * to run after a delay.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.emoji.EmojiTextView;

import java.text.DateFormat;
import java.util.regex.Matcher;

import messages.messenger.messages.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Style 3 is DateFormat.SHORT. Both formatters use the default locale and are shared by every
     * holder.
     */
    public static final DateFormat timeFormat = DateFormat.getTimeInstance(3);
    public static final DateFormat dateFormat = DateFormat.getDateInstance(3);
    public final ImageView avatarView;
    public final TextView nameView;
    public final ImageView statusView;
    public final TextView timeView;
    public final TextView dateView;
    public final ImageView mmsView;
    public final LottieAnimationView lottieView;
    public final EmojiTextView messageView;
    public final View voiceLayout;
    public final TextView countdownView;
    public final ImageButton favouriteButton;
    public final boolean outgoing;
    public final Drawable sentDrawable, receivedDrawable;
    /**
     * When false, showMenu leaves out the open-conversation item.
     */
    public final boolean canOpenChat;

    /**
     * updateVoiceProgress compares lastVoiceKey with the message id and date joined by a slash,
     * such as "42/1000".
     */
    public String lastVoiceKey = "", lastText = "";
    /**
     * Colour that updateCountdown applies to the countdown text.
     */
    public int textColor;
    public unnamed.MessageListener listener;



    public MessageViewHolder(final View itemView, final boolean outgoing, final Drawable sentBackground, final Drawable receivedBackground, final boolean openChat) {

        super(itemView);

        this.outgoing = outgoing;
        this.sentDrawable = sentBackground;
        this.receivedDrawable = receivedBackground;
        this.canOpenChat = openChat;

        // Each lookup runs once per holder. A layout without a given view leaves that field null,
        // and the voice code checks for this on voiceLayout.
        dateView = itemView.findViewById(R.id.textView_date);
        avatarView = itemView.findViewById(R.id.imageView_avatar);
        timeView = itemView.findViewById(R.id.textView_time);
        statusView = itemView.findViewById(R.id.imageView_status);
        nameView = itemView.findViewById(R.id.textView_name);
        messageView = itemView.findViewById(R.id.textView_message);
        mmsView = itemView.findViewById(R.id.imageView_mms);
        lottieView = itemView.findViewById(R.id.imageView_lottie);
        voiceLayout = itemView.findViewById(R.id.layout_voice);
        countdownView = itemView.findViewById(R.id.textView_countdown);
        this.favouriteButton = itemView.findViewById(R.id.imageView_favourite);

    }



    public final void showMenu(final MessageRecord message, final ConversationHolder holder) {

        final Context context = this.itemView.getContext();
        final SecretChatManager secretChat = AppHelpers.getApp(context).getSecretChat();

        // An encrypted message gets no menu, so none of the actions below can be reached for it.
        if (secretChat.isEncrypted(message.id))
            return;

        // type decides the scheduling case and the status text. transportType decides the
        // free-message label and whether the favourites item appears.
        final int messageType = message.transportType;
        final long timestamp = message.date;
        final int status = message.type;

        // Status 6 is a scheduled message that has not been sent yet
        final boolean canSchedule = status == 6
                && timestamp > System.currentTimeMillis();

        // Menu

        String subtitle = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(timestamp);
        // Every status except 1 adds its status text after a circle separator. A null text still
        // adds the separator, with nothing after it.
        if (status != 1) {
            final String info = message.getStatusText(context);
            subtitle = subtitle + " \u25cb " + (info == null ? "" : info);
        }
        // Transport type 4 adds the free-message label as one more separated part, after any
        // status text.
        if (messageType == 4) {
            subtitle = subtitle + " \u25cb " + context.getString(R.string.airmsg_freeMessage);
        }

        // A pending scheduled message is titled with the schedule string instead of the generic
        // message title.
        final String title =
                context.getString(canSchedule ? R.string.chat_attach_schedule : R.string.chat_message);

        final MenuSheet menu = new MenuSheet(context, title, subtitle);

        // OTP
        String otpCode; // extract OTP code
        // The OTP copy item comes first when a code is found. Its CopyAction gets the code and
        // mode 0, while the link item below uses mode 1.
        if ((otpCode = message.getOtpCode(context)) != null) {
            final String text = context.getString(R.string.otp_copy, otpCode);
            menu.addItem(R.drawable.ic_otp, R.color.primary, text, new CopyAction(context, otpCode, 0));
        }

        final String messageText = message.body;
        String link; // extract link
        if (messageText != null) {
            // The link is matched ignoring case, and copied as the text writes it. Only the first
            // match is offered.
            final Matcher matcher = MessageRecord.LINK_PATTERN.matcher(messageText);
            link = matcher.find() ? matcher.group() : null;
        } else
            link = null;
        if (link != null) {
            final String text = context.getString(R.string.chat_message_copyLink);
            menu.addItem(R.drawable.ic_link, R.color.textLight, text, new CopyAction(context, link, 1));
        }

        // Schedule, Send now
        if (canSchedule) {

            // Editing goes through this holder as HolderAction 2. Sending now goes straight to
            // MessageAction 1, which needs only the context and the message.
            menu.addItem(
                    R.drawable.ic_scheduled,
                    0,
                    context.getString(R.string.chat_schedule_edit),
                    new HolderAction(this, message, 2)
            );

            menu.addItem(
                    R.drawable.ic_send_grey_menu,
                    0,
                    context.getString(R.string.chat_schedule_sendNow),
                    new MessageAction(context, message, 1)
            );

        }

        // Like and Unlike
        if (AppContextHolder.appContext.getResources().getBoolean(R.bool.feature_favourites)
                && messageType != 3) {
            // This item is hidden when the favourites feature flag is off or transportType is 3. A
            // liked message shows the light icon colour and the unlike label, an unliked one shows
            // the chat04 colour and the like label, and both use HolderAction 3.
            final boolean liked = message.favourite;
            final int liked_icon_color = liked ? R.color.textLight : R.color.chat04;
            final int liked_title_id = liked ? R.string.favourites_unlike : R.string.favourites_like;
            menu.addItem(
                    R.drawable.ic_heart_gray,
                    liked_icon_color,
                    context.getString(liked_title_id),
                    new HolderAction(this, message, 3)
            );
        }

        // Open conversation
        if (canOpenChat) {
            // Only holders created with openChat set offer this item.
            menu.addItem(
                    R.drawable.ic_chat_open,
                    0,
                    context.getString(R.string.chat_message_openChat),
                    new MessageAction(context, message, 2)
            );
        }

        // Lottie messages skip save, translate, copy, forward and share, so only the items above
        // and delete can apply to them.
        if (!"application/json+lottie".equals(message.mimeType)) { // if not lottie
            // A message with an attachment offers Save in place of Translate and Copy. Forward and
            // Share follow in both cases.
            if (message.hasAttachment()) {
                // Save
                menu.addItem(R.drawable.ic_download, R.color.textLight, context.getString(R.string.chat_message_save),
                        new ExportAction(context, this, message));
            } else {
                // Translate
                if (messageText != null && messageText.length() > 0) {
                    // Translate is offered only when the body is still non-empty after
                    // TextSanitizer, so text that sanitizes away gets no Translate item. Copy is
                    // added either way.
                    final String messageTextClean = TextSanitizer.sanitize(messageText);
                    if (messageTextClean.length() > 0) {
                        menu.addItem(R.drawable.ic_translate, R.color.textLight, context.getString(R.string.settings_translate),
                                new TranslateAction(holder, message, context));
                    }
                }

                // Copy text
                menu.addItem(R.drawable.ic_copy, 0, context.getString(R.string.chat_message_copyText),
                        new MessageAction(context, message, 3));
            }
            // Forward
            menu.addItem(R.drawable.ic_forward, 0, context.getString(R.string.chat_message_forward),
                    new ExportAction(message, this, context, 2));

            // Share
            menu.addItem(R.drawable.ic_share, 0, context.getString(R.string.chat_message_share),
                    new ExportAction(message, this, context, 0));
        }

        // Delete message
        if (holder.canDelete && (context instanceof ChatActivity
                || AppHelpers.getApp(context).isDefaultSmsApp())) {
            // Delete needs the holder's canDelete flag and either a ChatActivity context or this
            // app being the default SMS app.
            menu.addItem(R.drawable.ic_trash_gray, 0, context.getString(R.string.chat_message_delete),
                    new MessageAction(context, message, 4));
        }

        // Add
        final Context menuContext = menu.view.getContext();
        // Non-premium users get a MenuDialog placed in the menu's layout_extra area. Premium users
        // see the menu without it.
        if (!AppHelpers.getApp(menuContext).getPrefs().isPremium()) {
        ViewGroup extraLayout = menu.view.findViewById(R.id.layout_extra);

        final Context viewContext = menu.view.getContext();

        // The screen height in density-independent pixels sets the flag, and dividing the int
        // height by the float density is a float division. For example, 2400 px at density 2.75 is
        // about 873, above 800, so the flag is true; 1920 px at density 3 is 640, so it is false.
        final boolean useDialog = viewContext.getResources()
                .getDisplayMetrics().heightPixels / viewContext.getResources().getDisplayMetrics().density > 800;
        final MenuDialog menuDialog = new MenuDialog(extraLayout, "MenuDialog", useDialog);
        menuDialog.prepare();
        menuDialog.refresh();

        // Clearing first makes the dialog's view the only child of layout_extra.
        extraLayout.removeAllViews();
        extraLayout.addView(menuDialog.itemView);
        }
        // Show
        menu.show();
    }

    /**
     * Shows the countdown of an encrypted message and hides the view otherwise. The value is
     * divided by 1000 with integer arithmetic, so 5999 shows as 5. While the view is shown, a
     * SwitchRunnable for this holder and message is posted to run after 1000 ms.
     */
    public final void updateCountdown(final MessageRecord message) {
        final Context context = itemView.getContext();
        final SecretChatManager pt = AppHelpers.getApp(context).getSecretChat();
        final TextView view = countdownView;
        final long countdownValue = pt.getCountdown(message.id);
        // The view is shown only when the message is encrypted and its countdown is not zero. A
        // negative countdown also counts as shown.
        final boolean ok = pt.isEncrypted(message.id) && countdownValue != 0;
        view.setVisibility(ok ? View.VISIBLE : View.GONE);
        if (ok) {
            final String text = String.valueOf(countdownValue / 1000);
            view.setText(text);
            view.setTextColor(textColor);
            // Only this branch posts the next step, so a hidden countdown schedules nothing.
            view.postDelayed(new SwitchRunnable(22, this, message), 1000);
        }
    }

    /**
     * Sets the voice progress drawable level for the message. It posts a TaskDispatcher after 100
     * ms while this row's message is the one playing.
     */
    public final void updateVoiceProgress(final MessageRecord message, final ConversationHolder conversation) {

        final String key = lastVoiceKey;
        final long conversationId = message.id;
        // updateOnly needs two things: lastVoiceKey must equal the message id and date joined by
        // "/", and the conversation's playingId must be this message's id. If either fails, the
        // level is reset to 0.
        final boolean updateOnly = key.equals(conversationId + "/" + message.date)
                                    && conversation.playingId == conversationId;

        // Set or reset level
        final ImageView voiceProgressView = voiceLayout != null ? voiceLayout.findViewById(R.id.imageView_voiceProgress) : null;
        // voiceLayout, its progress image or the image's drawable may be missing. Any missing
        // piece skips the level update but not the reposting below.
        if (voiceProgressView != null) {
            final Drawable background = voiceProgressView.getDrawable();
            if (background != null) {
                // Update level
                final int level;
                if (updateOnly) {
                    final MediaPlayer player = conversation.player;
                    if (player != null) {
                        final long position = player.getCurrentPosition();
                        final long duration = player.getDuration();
                        // Drawable levels run from 0 to 10000, so the playback fraction is scaled
                        // by 10000. For example, position 15000 of duration 60000 gives 2500.
                        level = (int) (position * 10000.0 / duration);
                    } else
                        level = 0;
                } else
                    level = 0;
                background.setLevel(level);
            }
        }

        // Update after a delay
        if (updateOnly) {
            // Only a playing row schedules the next update, so a row that was reset stops posting.
            itemView.postDelayed(new TaskDispatcher(this, 16, conversation, message),
                    100);
        }
    }

}
