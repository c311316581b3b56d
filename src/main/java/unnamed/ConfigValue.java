package unnamed;

/** A setting of the unidentified library config that DownloadItemBinding(ConfigToken) builds. */
public final class ConfigValue {
    public final int kind;

    public ConfigValue(int kind) {
        this.kind = kind;
    }
}
