// Stand-in for Play Games AnnotatedData.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    final T data;
    /**
     * Kept but never read: there is no isStale() here, unlike Play Games.
     */
    final boolean stale;

    public AnnotatedData(T data, boolean stale) {
        this.data = data;
        this.stale = stale;
    }

    public T get() {
        return data;
    }
}
