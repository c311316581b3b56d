package unnamed;

import kotlinx.coroutines.Job;

/** Watches a coroutine job; ActionDispatcher kind 16 tells whether the job has finished. */
public final class StateWatcher {
    public final Job handle;

    public StateWatcher(Job handle) {
        this.handle = handle;
    }
}
