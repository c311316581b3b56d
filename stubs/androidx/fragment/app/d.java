// Stands in for fragment's AnimationInfo (a SpecialEffectsInfo) under its shortened name.
package androidx.fragment.app;

public abstract class d extends e {
}
