package unnamed;

/** A setting of the unidentified library config that DownloadItemBinding(ConfigToken) builds. */
public final class ConfigToken {
    public final int kind;

    public ConfigToken(int kind) {
        this.kind = kind;
    }
}
