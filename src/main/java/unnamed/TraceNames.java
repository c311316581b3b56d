package unnamed;

/** An on/off setting of the unidentified library config that DownloadItemBinding(ConfigToken) builds. */
public final class TraceNames {
    public final boolean enabled;

    private TraceNames(boolean enabled) {
        this.enabled = enabled;
    }

    public static TraceNames create(boolean enabled) {
        return new TraceNames(enabled);
    }
}
