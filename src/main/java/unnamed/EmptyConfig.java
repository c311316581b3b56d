package unnamed;

/** The empty setting of the unidentified library config that DownloadItemBinding(ConfigToken) builds. */
public final class EmptyConfig {
    public static final EmptyConfig INSTANCE = new EmptyConfig();

    private EmptyConfig() {
    }
}
