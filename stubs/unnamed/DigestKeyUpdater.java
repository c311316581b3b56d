// Glide's Option.CacheKeyUpdater under the name (and method name) SmsHelper gives it; joined to the real interface.
package unnamed;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public interface DigestKeyUpdater extends Option.CacheKeyUpdater<Object> {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);

    @Override
    default void update(byte[] keyBytes, Object value, MessageDigest digest) {
        updateDigest(keyBytes, value, digest);
    }
}
