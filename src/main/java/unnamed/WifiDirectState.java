package unnamed;

/** States of WifiDirectManager in the order checkState ranges go by. */
public enum WifiDirectState {
    NONE,
    DISABLED,
    INITIALIZING,
    DISCOVER,
    CREATING_GROUP,
    GROUP_CREATED,
    CONNECTING,
    CONNECTED;

    public final boolean isGreaterOrEqualThan(WifiDirectState other) {
        return compareTo(other) >= 0;
    }

    public final boolean isLessOrEqualThan(WifiDirectState other) {
        return compareTo(other) <= 0;
    }
}
