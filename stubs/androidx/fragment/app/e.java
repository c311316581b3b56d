// Stands in for fragment's SpecialEffectsInfo under its shortened name: a() completes the effect.
package androidx.fragment.app;

public abstract class e {
    public abstract void a();
}
