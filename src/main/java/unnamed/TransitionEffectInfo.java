package unnamed;

/** A fragment transition effect of a special-effects operation; completing it (a()) lets the operation finish. */
public abstract class TransitionEffectInfo extends androidx.fragment.app.e {
}
