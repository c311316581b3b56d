package unnamed;

import kotlin.text.Regex;

/** Patterns AdManager reads remote config values with. */
public final class RegexConstants {
    // "first,step" of the nativeAdsPositions* values, e.g. "3,5"; -1 turns a bound off.
    public static final Regex positionsRegex = new Regex("\\s*(-?\\d+)\\s*,\\s*(-?\\d+)\\s*");

    private RegexConstants() {
    }
}
