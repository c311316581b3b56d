// Stands in for fragment's SpecialEffectsController under its shortened name: a is its container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class f {
    public final ViewGroup a;

    public f(ViewGroup a) {
        this.a = a;
    }
}
