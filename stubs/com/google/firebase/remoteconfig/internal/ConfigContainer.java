// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer: one set of config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Map;

public final class ConfigContainer {
    private final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = Collections.unmodifiableMap(configs);
    }

    public Map<String, String> getConfigs() {
        return configs;
    }
}
