// Stands in for kotlinx.serialization.descriptors.SerialKind; ENUM is SerialKind.ENUM.
package unnamed;

public class SerialKind {
    public static final SerialKind ENUM = new SerialKind("ENUM");

    public final String name;

    public SerialKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
