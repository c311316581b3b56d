/*
 * Holds the suspended state of FileSaver.save: two output streams, the last result and a resume
 * label. When resumed, it re-enters save with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.FileOutputStream;

public final class OwnerContinuation extends ContinuationImpl {
    public FileOutputStream fileB;
    public FileOutputStream fileA;
    public Object result;
    public int label;
    public final FileSaver owner;

    public OwnerContinuation(FileSaver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the label's top bit before re-entering save.
        this.label |= Integer.MIN_VALUE;
        return owner.save(null, this);
    }
}
