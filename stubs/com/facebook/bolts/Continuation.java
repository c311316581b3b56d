// Stand-in for com.facebook.bolts.Continuation.
package com.facebook.bolts;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
