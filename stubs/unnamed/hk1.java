// Stands in for kotlinx.serialization.json.JsonNames (renamed): alternative JSON names of a property.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface hk1 {
    String[] names();
}
