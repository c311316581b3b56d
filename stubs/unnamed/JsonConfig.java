// Stands in for kotlinx.serialization.json.Json: the JSON format whose names a descriptor is read with.
package unnamed;

public class JsonConfig {
    /** Whether enum names are matched ignoring case (JsonConfiguration.decodeEnumsCaseInsensitive). */
    public boolean decodeEnumsCaseInsensitive;
}
