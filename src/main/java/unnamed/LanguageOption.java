package unnamed;

/** A translation language: its name as shown and its language code. */
public final class LanguageOption {
    public final String label;
    public final String code;

    public LanguageOption(String label, String code) {
        this.label = label;
        this.code = code;
    }
}
