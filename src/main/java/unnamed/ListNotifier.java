package unnamed;

import java.util.ArrayList;

/** A listener told of list events by number; SwitchRunnable2 kind 22 sends event 4 to a list of them. */
public interface ListNotifier {
    void onEvent(int event);

    static void dispatch(ArrayList listeners, int event) {
        for (Object listener : listeners) {
            ((ListNotifier) listener).onEvent(event);
        }
    }
}
