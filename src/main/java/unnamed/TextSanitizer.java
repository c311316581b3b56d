package unnamed;

import java.util.regex.Pattern;

/** The words of a text: links, numbers, symbols, emoji and spaces taken out. */
public final class TextSanitizer {
    private static final Pattern LINKS = Pattern.compile("\\S+://\\S+|www\\.\\S+");
    private static final Pattern NON_LETTERS = Pattern.compile("[^\\p{L}]+");

    public static String sanitize(String text) {
        return NON_LETTERS.matcher(LINKS.matcher(text).replaceAll(" ")).replaceAll(" ").trim();
    }
}
