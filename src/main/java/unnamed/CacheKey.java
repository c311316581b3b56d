/*
 * Holds a wrapped value and compares keys by that value: File, URL and URI values compare with
 * equals, any other value by identity, and a null value only matches another null value. The hash
 * is the value's own hash. Serialization writes nothing, because the value is transient and both
 * custom hooks are empty, and readResolve turns every deserialized key into EMPTY. A static helper
 * also clamps offset and length pairs.
 */
package unnamed;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.net.URL;
import java.util.Objects;

public final class CacheKey implements Serializable {
    public static final CacheKey EMPTY = new CacheKey();
    public static final CacheKey DEFAULT = new CacheKey();
    /**
     * Transient, so it is lost on serialization; equals and hashCode depend on it alone.
     */
    public final transient Object value;
    public final boolean flag;
    public final int limit;

    public CacheKey(boolean flag, Object value, Defaults defaults) {
        this.flag = flag;
        this.value = value;
        // Throws NullPointerException when defaults is null; nothing else is read from it.
        Objects.requireNonNull(defaults);
        // Set to 500 whatever the arguments are.
        this.limit = 500;
    }

    /** Clamps offset (index 0) and length (index 1) so that they fit within the given total length. */
    public static void clampRange(int totalLength, int[] offsetAndLength) {
        // Example: totalLength 10 and {12, 5} gives offset 10, maxLength 0, and length 5 is cut to
        // 0; {-3, -1} gives offset 0, and the negative length becomes 10.
        int offset = offsetAndLength[0];
        if (offset < 0) {
            offset = 0;
        } else if (offset >= totalLength) {
            offset = totalLength;
        }
        offsetAndLength[0] = offset;
        int length = offsetAndLength[1];
        int maxLength = totalLength - offset;
        // A length that is already valid is left alone; a negative or too-long length is replaced
        // by all that remains after the offset.
        if (length >= 0 && length <= maxLength) {
            return;
        }
        offsetAndLength[1] = maxLength;
    }

    private void readObject(ObjectInputStream stream) {
    }

    private void writeObject(ObjectOutputStream stream) {
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other != null && other instanceof CacheKey) {
                Object otherValue = ((CacheKey) other).value;
                Object ownValue = this.value;
                if (ownValue == null) {
                    if (otherValue == null) {
                        return true;
                    }
                } else if (otherValue != null) {
                    // Only these three types get value equality; two distinct but equal objects of
                    // any other type give false.
                    if (!(ownValue instanceof File) && !(ownValue instanceof URL) && !(ownValue instanceof URI)) {
                        if (ownValue == otherValue) {
                            return true;
                        }
                    } else {
                        return ownValue.equals(otherValue);
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.value);
    }

    /**
     * Returns the shared EMPTY instance, so a deserialized key never keeps the value it was
     * written with.
     */
    public Object readResolve() {
        return EMPTY;
    }

    public CacheKey() {
        this(false, null, Defaults.INSTANCE);
    }
}
