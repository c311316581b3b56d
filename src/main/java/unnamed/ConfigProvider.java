/*
 * Declares one getter through which implementers supply the AppConfig.
 */
package unnamed;

public interface ConfigProvider {
    AppConfig getConfig();
}
