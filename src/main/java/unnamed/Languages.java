/*
 * Builds the table of translation languages once, at class load, pairing each code with its name
 * in the default locale.
 */
package unnamed;

import java.util.Locale;

/** The 59 languages on-device translation offers, by name in the device language. */
public final class Languages {
    public static final LanguageOption[] options;

    static {
        String[] codes = {"af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
                "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn",
                "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv",
                "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"};
        options = new LanguageOption[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // The names are fixed at that moment: "de" yields "German" under an English default
            // locale and "Deutsch" under a German one.
            options[i] = new LanguageOption(new Locale(codes[i]).getDisplayLanguage(), codes[i]);
        }
    }
}
