package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that reports what the user does to its listeners: a click, a value, a pair of values. */
public class CallbackHolder extends FrameLayout {
    public Action onClickAction;
    public Callback listener;
    public BiFunctionType target;

    public CallbackHolder(Context context) {
        super(context);
    }
}
