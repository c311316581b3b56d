// Stands in for kotlinx.serialization.descriptors.SerialDescriptor (the descriptor of a serializable type).
package unnamed;

import java.util.List;

public interface SerialDescriptorBase {
    String getSerialName();

    SerialKind getKind();

    boolean isNullable();

    boolean isInline();

    int getElementsCount();

    String getElementName(int index);

    int getElementIndex(String name);

    List getAnnotations();

    List getElementAnnotations(int index);

    SerialDescriptorBase getElementDescriptor(int index);
}
