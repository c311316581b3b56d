/*
 * Carries out one message action chosen by kind: 1 saves the first attachment, 2 forwards the
 * message through the recipient picker, and any other kind shares it through the system chooser.
 * For forward and share, an attachment with bytes is written to a cache file and passed as a
 * content URI with a read grant. A message with no such attachment is sent as its body text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.soltetix.messenger.chat.ChatActivity;
import com.soltetix.messenger.chat.RecipientInputActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Message actions that take it out of the chat: save (the attachment to the shared media; below
 * Android 10 after the storage permission), share (kind 0) or forward (kind 2, to other
 * recipients).
 */
public final class ExportAction implements Action {
    public final Context context;
    public final MessageViewHolder holder;
    public final MessageRecord message;
    public final int kind;

    public ExportAction(Context context, MessageViewHolder holder, MessageRecord message) {
        // The three-argument constructor always builds a save action (kind 1).
        this(message, holder, context, 1);
    }

    public ExportAction(MessageRecord message, MessageViewHolder holder, Context context, int kind) {
        this.context = context;
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only the first part counts; with parts null or empty, part is null, so save does nothing
        // and share sends the body.
        MessagePart part = message.parts != null && !message.parts.isEmpty() ? (MessagePart) message.parts.get(0) : null;
        if (kind == 1) {
            // Below API 29 writing to shared storage needs WRITE_EXTERNAL_STORAGE. When it is
            // missing and the context is ChatActivity, the part is parked on the activity and the
            // permission is requested with request code 2, so no save happens in this call.
            if (Build.VERSION.SDK_INT < 29 && context instanceof ChatActivity
                    && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ((ChatActivity) context).pendingAttachment = part;
                ((ChatActivity) context).requestPermissions(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            } else if (part != null) {
                AttachmentHelper.saveAttachment(holder.itemView, part);
            }
            return UnitValue.INSTANCE;
        }
        Intent intent = kind == 2 ? new Intent(context, RecipientInputActivity.class) : new Intent(Intent.ACTION_SEND);
        if (part != null && part.data != null) {
            try {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(part.contentType);
                // The name is "share", the message id and the type's extension, e.g. id 42 with
                // image/jpeg gives share42.jpg; an unknown type gives no extension, and the same
                // id reuses the file.
                File file = new File(context.getCacheDir(), "share" + message.id + (extension != null ? "." + extension : ""));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(part.data);
                }
                intent.setType(part.contentType).putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, "messages.messenger.messages.fileprovider", file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // Any failure writing the file or building the URI is logged, and the action ends
                // without starting an activity.
                com.soltetix.messenger.AppHelpers.logException("ExportAction", e);
                return UnitValue.INSTANCE;
            }
        } else {
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.body);
        }
        // Forwarding opens the recipient picker directly; sharing goes through a chooser with no
        // title.
        context.startActivity(kind == 2 ? intent : Intent.createChooser(intent, null));
        return UnitValue.INSTANCE;
    }
}
