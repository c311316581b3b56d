// Stands in for kotlinx.serialization.json.internal's check before a descriptor's JSON names map is built.
package unnamed;

public final class JsonNamesCheck {
    /** The names map is case-sensitive, so it cannot serve an enum that json decodes ignoring case. */
    public static void checkDescriptor(JsonConfig json, SerialDescriptorBase descriptor) {
        if (json.decodeEnumsCaseInsensitive && descriptor.getKind() == SerialKind.ENUM) {
            throw new JsonException("Case-insensitive names of " + descriptor.getSerialName() + " are not supported here");
        }
    }
}
