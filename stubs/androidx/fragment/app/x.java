// Stands in for fragment's SpecialEffectsController.Operation under its shortened name.
package androidx.fragment.app;

public abstract class x {
    public boolean canceled;

    /** Cancels the operation (its cancellation signal's listener calls this). */
    public void a() {
        canceled = true;
    }
}
