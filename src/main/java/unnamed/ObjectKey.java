/*
 * Wraps any non-null object as a Glide cache key, so that key equality and hash come from the
 * wrapped object itself.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import java.security.MessageDigest;

public final class ObjectKey implements Key {
	public final Object object;

	public ObjectKey(final Object o) {
		Preconditions.checkNotNull(o, "Argument must not be null");
		this.object = o;
	}

	@Override
	public final void updateDiskCacheKey(final MessageDigest messageDigest) {
		// Disk key bytes come from toString encoded in Key.CHARSET, so two unequal objects with
		// the same string form share one disk entry.
		messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ObjectKey) {
			final ObjectKey other = (ObjectKey) obj;
			return this.object.equals(other.object);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.object.hashCode();
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" + this.object + '}';
	}
}
