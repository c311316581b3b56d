package unnamed;

/** Told when a view animation starts, ends or is cancelled. */
public interface AnimatorListener extends androidx.core.view.ViewPropertyAnimatorListener {
}
