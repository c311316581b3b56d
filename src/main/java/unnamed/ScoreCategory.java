package unnamed;

/** The score a level or an achievement is measured on, with the count that reaches it. */
public enum ScoreCategory {
    OVERALL(0);

    private final int limit;

    ScoreCategory(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
