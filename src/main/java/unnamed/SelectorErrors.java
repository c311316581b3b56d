package unnamed;

public abstract class SelectorErrors {
    /** The error of a sequence built-in applied eagerly to a value that is only a collection. */
    public static RegexException newNotSequenceException(PathSelector selector) {
        return new RegexException(selector.path, null, "The value must be a sequence here, not just a collection, as the result is not processed lazily.");
    }
}
