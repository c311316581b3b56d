package unnamed;

import kotlin.jvm.internal.Ref;

/** A button of the rewarded-ad wait dialog (0 main, 1 cancel): the wait is given up. */
public final class ButtonAction implements Action {
    public final Ref.BooleanRef done;
    public final int kind;

    public ButtonAction(Ref.BooleanRef done, int kind) {
        this.done = done;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        done.element = true;
        return UnitValue.INSTANCE;
    }
}
