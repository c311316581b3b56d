package unnamed;

import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

/** When a fragment's exit transition ends, its view is hidden and the views it moved out show again. */
public final class StartListener extends TransitionListenerAdapter {
    public final View fragmentView;
    public final ArrayList exitingViews;

    public StartListener(View fragmentView, ArrayList exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    /** Listens again, so that it hears the end after the listeners added before it. */
    @Override
    public void onTransitionStart(Transition transition) {
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        transition.removeListener(this);
        fragmentView.setVisibility(View.GONE);
        for (int i = 0; i < exitingViews.size(); i++) {
            ((View) exitingViews.get(i)).setVisibility(View.VISIBLE);
        }
    }
}
