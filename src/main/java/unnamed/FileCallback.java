package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

/**
 * A file an AirMsg connection received, for its session (kind 0): stored as an incoming AirMsg
 * message with the file as its attachment, its text the contact's name for a vCard.
 */
public final class FileCallback implements Function3<Object, Object, Object, Object> {
    public final AirMsgManager session;
    public final int kind;

    public FileCallback(AirMsgManager session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    public final Object invoke(Object contactName, Object file, Object mimeType) {
        String type = mimeType != null ? (String) mimeType : "application/octet-stream";
        ArrayList parts = new ArrayList();
        parts.add(new MessagePart(type, null, Uri.fromFile((File) file)));
        ContentValues values = new ContentValues();
        values.put("mime_type", type);
        values.put("parts", MessageRecord.partsToJson(parts));
        MessageCallback.storeIncoming(session, (String) contactName, values);
        return UnitValue.INSTANCE;
    }
}
