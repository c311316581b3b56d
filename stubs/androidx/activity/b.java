// Stand-in for the back dispatcher of the app's build (androidx.activity.b): its callbacks, newest last, and the one a back gesture is running.
package androidx.activity;

import unnamed.BackCallback;
import unnamed.CallbackDeque;

public class b {
    public final CallbackDeque b = new CallbackDeque();
    public BackCallback c;
}
