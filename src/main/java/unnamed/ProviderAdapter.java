/*
 * Firebase Provider that defers a call on a ComponentRegistrar until get is called. Kind 0 returns
 * ComponentRuntime.c(registrar), and any other kind, negative ones included, returns
 * ComponentRuntime.Builder.a(registrar). The call is made again on every get.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ProviderAdapter implements Provider {

    public final int kind;
    public final ComponentRegistrar registrar;

    public ProviderAdapter(ComponentRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return ComponentRuntime.Builder.a(this.registrar);
            }
            case 0: {
                return ComponentRuntime.c(this.registrar);
            }
        }
    }
}
