/*
 * Lottie JSON key set, in index order, for a parser that selects fields by position.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class FieldNames
{
    public static final JsonReader.Options keys;

    static {
        keys = JsonReader.Options.of("nm", "p", "s", "hd", "d");
    }
}
