package unnamed;

/**
 * Gamification levels in ordinal order (level_indicator_N views and level_name_N strings are
 * pinned by ordinal); each is reached at its overall score limit.
 */
public enum Level {
    ROOKIE(0),
    AMATEUR(100),
    REGULAR(300),
    EXPERT(600),
    MASTER(1000),
    ROYALTY(2000);

    private final int limit;

    Level(int limit) {
        this.limit = limit;
    }

    public final int getLimit() {
        return limit;
    }
}
