package unnamed;

import android.net.Uri;

/** One attachment of a message: its MIME type, its bytes and where it came from. */
public final class MessagePart {
    public final String contentType;
    public final byte[] data;
    public final Uri uri;

    public MessagePart(String contentType, byte[] data, Uri uri) {
        this.contentType = contentType;
        this.data = data;
        this.uri = uri;
    }
}
