package unnamed;

/** The state shared by one copyWithReplacement walk over an expression tree. */
public final class ReplacementState {
    /** Whether the replacement expression was already used once (later uses get a copy). */
    public boolean replacementAlreadyInUse;
}
