package unnamed;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.functions.Function3;

/**
 * A file an AirMsg connection received, for its session (kind 0): stored as an incoming AirMsg
 * message whose text is the sender's name for a vCard, else the file's uri.
 */
public final class FileCallback implements Function3<Object, Object, Object, Object> {
    public final AirMsgManager session;
    public final int kind;

    public FileCallback(AirMsgManager session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    public final Object invoke(Object contactName, Object file, Object mimeType) {
        MessageCallback.storeIncoming(session, contactName != null ? (String) contactName : Uri.fromFile((File) file).toString());
        return UnitValue.INSTANCE;
    }
}
