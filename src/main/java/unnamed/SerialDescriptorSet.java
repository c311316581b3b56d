package unnamed;

import java.util.Set;

/** A serial descriptor that keeps the set of its element names. */
public interface SerialDescriptorSet {
    Set getSet();
}
