/*
 * Gives Gson the full generic type of a list of custom ringtones.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.soltetix.messenger.Ringtone;

import java.util.List;

public final class RingtoneListTypeToken extends TypeToken<List<? extends Ringtone.Companion.Custom>> {
}
