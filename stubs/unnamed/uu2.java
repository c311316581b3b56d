// Stands in for kotlinx.serialization.descriptors.SerialKind (renamed); h is SerialKind.ENUM.
package unnamed;

public class uu2 {
    public static final uu2 h = new uu2("ENUM");

    public final String name;

    public uu2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
