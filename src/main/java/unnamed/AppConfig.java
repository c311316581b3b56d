package unnamed;

/** A configuration object. */
public interface AppConfig {
}
