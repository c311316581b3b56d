package unnamed;

import kotlin.Lazy;

/** A list whose rows can be dragged into a new order: its (lazily made) ItemTouchHelper. */
public final class TouchHelperProvider {
    public final Lazy helper;

    public TouchHelperProvider(Lazy helper) {
        this.helper = helper;
    }
}
