package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetix.messenger.AppHelpers;
import com.soltetix.messenger.chat.ChatMessagesFragment;
import com.soltetix.messenger.chat.MmsDetailActivity;
import com.soltetix.messenger.utils.ConversationContactCache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import messages.messenger.messages.R;

/**
 * The message list of one conversation: a row per MessageRecord, sent ones on the right in
 * primaryBubble, received ones on the left in secondaryBubble. A long press opens the message's
 * action sheet; a tap with a selection active moves the selection.
 */
public final class ConversationHolder extends RecyclerView.Adapter<MessageViewHolder> {
    public final Context context;
    public final ChatMessagesFragment fragment;
    public final ArrayList<MessageRecord> messages = new ArrayList<>();
    /** One MessageHandle per message id, created when its row is opened. */
    public final LinkedHashMap holders = new LinkedHashMap();
    public final Drawable primaryBubble, secondaryBubble;
    public boolean hasWallpaper;
    public int accentColor;
    public boolean canDelete;
    /** The voice message being played, and its player. */
    public long playingId;
    public MediaPlayer player;

    public ConversationHolder(ChatMessagesFragment fragment, boolean canDelete) {
        this.fragment = fragment;
        this.context = fragment.requireContext();
        this.canDelete = canDelete;
        float radius = context.getResources().getDimension(R.dimen.messageBackgroundRadius);
        // White shapes, the received one 40% opaque: the chat colour (or white over a wallpaper)
        // is laid on them as a filter, so received bubbles show a light shade of it.
        GradientDrawable sent = new GradientDrawable();
        sent.setCornerRadius(radius);
        sent.setColor(Color.WHITE);
        GradientDrawable received = new GradientDrawable();
        received.setCornerRadius(radius);
        received.setColor(0x66FFFFFF);
        primaryBubble = sent;
        secondaryBubble = received;
        accentColor = context.getColor(R.color.primary);
    }

    /** The chat's colour: the bubbles take it (SRC_IN over their white shapes). */
    public void setAccentColor(int color) {
        accentColor = color;
        primaryBubble.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        secondaryBubble.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setMessages(List<MessageRecord> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** Redraws the row of this message. */
    public void bindMessage(MessageRecord message) {
        int position = messages.indexOf(message);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public boolean hasSelection() {
        return fragment.selectedPosition != -1;
    }

    public void select(MessageRecord message) {
        int position = messages.indexOf(message);
        fragment.selectedPosition = position == fragment.selectedPosition ? -1 : position;
        fragment.selectionUpdater.run();
    }

    /** Plays a voice message's audio part; the row's bar follows it (MessageViewHolder.updateVoiceProgress). */
    public void play(MessageRecord message, MessageViewHolder holder) {
        stop();
        MessagePart part = (MessagePart) message.parts.get(0);
        player = new MediaPlayer();
        try {
            if (part.data != null) {
                File file = new File(context.getCacheDir(), "voice_playing");
                Files.write(file.toPath(), part.data);
                player.setDataSource(file.getPath());
            } else {
                player.setDataSource(context, part.uri);
            }
            player.prepare();
        } catch (IOException e) {
            AppHelpers.logException("ConversationHolder.play", e);
            stop();
            return;
        }
        player.setOnCompletionListener(p -> {
            stop();
            bindMessage(message);
        });
        player.start();
        playingId = message.id;
        holder.updateVoiceProgress(message, this);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingId = 0L;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** 1 for a message this phone sent, 0 for a received one (SMS type 1 is the inbox). */
    @Override
    public int getItemViewType(int position) {
        return messages.get(position).type != 1 ? 1 : 0;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == 1 ? R.layout.listitem_message_out : R.layout.listitem_message_in, parent, false);
        return new MessageViewHolder(view, viewType == 1, primaryBubble, secondaryBubble, false);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageRecord message = messages.get(position);
        holder.messageView.setText(message.body);
        holder.messageView.setBackground(holder.outgoing ? holder.sentDrawable : holder.receivedDrawable);
        holder.textColor = context.getColor(holder.outgoing && !hasWallpaper ? R.color.white : R.color.textDark);
        holder.messageView.setTextColor(holder.textColor);
        // The settings' font size: 0 small, 1 normal (the layout's 16sp), 2 large.
        holder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 4 * AppHelpers.getApp(context).getPrefs().sharedPreferences.getInt("fontSize", 1));
        holder.timeView.setText(MessageViewHolder.timeFormat.format(message.date));
        // The date shows above the first message of each day, and above a selected message.
        boolean newDay = position == 0 || !MessageViewHolder.dateFormat.format(messages.get(position - 1).date)
                .equals(MessageViewHolder.dateFormat.format(message.date));
        holder.dateView.setText(MessageViewHolder.dateFormat.format(message.date));
        holder.dateView.setVisibility(newDay || position == fragment.selectedPosition ? View.VISIBLE : View.GONE);
        holder.favouriteButton.setVisibility(message.favourite ? View.VISIBLE : View.GONE);
        // The key the countdown and voice-progress repeats check that the row still shows this message.
        holder.lastVoiceKey = message.id + "/" + message.date;
        // A voice message shows its playback bar instead of the text; a tap plays it.
        boolean voice = message.mimeType != null && message.mimeType.startsWith("audio/");
        holder.voiceLayout.setVisibility(voice ? View.VISIBLE : View.GONE);
        holder.messageView.setVisibility(voice ? View.GONE : View.VISIBLE);
        holder.voiceLayout.setOnClickListener(v -> play(message, holder));
        // An attachment shows its first part (a contact card as its icon); a tap opens it (MmsDetailActivity).
        MessagePart first = !voice && message.hasAttachment() && message.parts != null && !message.parts.isEmpty()
                ? (MessagePart) message.parts.get(0) : null;
        holder.mmsView.setVisibility(first != null ? View.VISIBLE : View.GONE);
        if (first != null && MmsDetailActivity.isVCard(first)) {
            holder.mmsView.setImageResource(R.drawable.dialog_contact);
        } else if (first != null) {
            MediaViewHelper.setImage(holder.mmsView, first);
        }
        holder.mmsView.setOnClickListener(v -> new DispatchTask(holder, 7, message, ConversationContactCache.lookup(context, message.address)).invoke());
        holder.updateVoiceProgress(message, this);
        holder.updateCountdown(message);
        holder.itemView.setOnClickListener(new ActionClickListener(this, 8, message, new DispatchTask(this, message, context)));
        holder.itemView.setOnLongClickListener(v -> {
            holder.showMenu(message, this);
            return true;
        });
    }
}
