package com.soltetix.messenger;

import android.net.Uri;

import java.util.Objects;

/**
 * A notification sound: its name, the sound itself (uri) and the entry it is played from
 * (notificationUri). Stored as JSON in the musicRingtones preference, so the Uris are kept as text.
 */
public class Ringtone {
    private final String name;
    private final String uri;
    private final String notificationUri;

    public Ringtone(String name, Uri uri, Uri notificationUri) {
        this.name = name;
        this.uri = uri != null ? uri.toString() : null;
        this.notificationUri = notificationUri != null ? notificationUri.toString() : null;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri != null ? Uri.parse(uri) : null;
    }

    public Uri getNotificationUri() {
        return notificationUri != null ? Uri.parse(notificationUri) : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ringtone && Objects.equals(uri, ((Ringtone) other).uri) && Objects.equals(name, ((Ringtone) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, name);
    }

    public static final class Companion {

        /** A music file the user picked as a ringtone: a copy kept in the app's files. */
        public static final class Custom extends Ringtone {
            public Custom(String name, Uri uri, Uri notificationUri) {
                super(name, uri, notificationUri);
            }
        }
    }
}
