package unnamed;

import android.view.View;

import com.soltetix.messenger.lock.CalculatorActivity;

/** A long press on the calculator's backspace key clears the whole input. */
public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final CalculatorActivity activity;
    public final int kind;

    public DeleteLongClickListener(CalculatorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.clear();
        return true;
    }
}
