// Stand-in for com.google.firebase.components.ComponentRuntime (its registrar lambdas).
package com.google.firebase.components;

import java.util.List;

public final class ComponentRuntime {
    private ComponentRuntime() {
    }

    /** The components a registrar declares. */
    public static List<?> c(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    public static final class Builder {
        private Builder() {
        }

        /** A registrar handed in as is, to be asked for its components later. */
        public static ComponentRegistrar a(ComponentRegistrar registrar) {
            return registrar;
        }
    }
}
