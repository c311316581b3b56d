// Stand-in for com.google.android.datatransport.Transport.
package com.google.android.datatransport;

public interface Transport<T> {
    void send(T event);
}
