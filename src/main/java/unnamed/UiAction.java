package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The games load's result on the main thread: a downloaded feed fills the categories; without one
 * the queued callbacks are released, with empty categories if nothing was ever loaded.
 */
public final class UiAction implements Callback {
    public final GamesCategoryList list;
    public final int kind;

    public UiAction(GamesCategoryList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object games) {
        if (games != null) {
            list.fillGames((List) games, true);
        } else if (!list.loaded) {
            list.fillGames(Collections.emptyList(), true);
        } else {
            list.pendingCallbacks.clear();
        }
        return UnitValue.INSTANCE;
    }
}
