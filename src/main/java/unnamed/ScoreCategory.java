package unnamed;

import messages.messenger.messages.R;

/**
 * The scores kept: OVERALL, which sets the level, and one per achievement, counted in its own
 * events and reached at its limit. Each event of an achievement adds its points to OVERALL.
 */
public enum ScoreCategory {
    OVERALL(0, 0, 0, 0),
    APP_OPENED(R.string.g10n_appOpened, R.string.g10n_appOpened_desc, 10, 5),
    MESSAGES_RECEIVED(R.string.g10n_messagesReceived, R.string.g10n_messagesReceived_desc, 100, 1);

    public final int titleRes;
    public final int descRes;
    private final int limit;
    public final int points;

    ScoreCategory(int titleRes, int descRes, int limit, int points) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.limit = limit;
        this.points = points;
    }

    public int getLimit() {
        return limit;
    }
}
