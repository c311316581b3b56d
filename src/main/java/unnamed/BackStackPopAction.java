/*
 * Back-stack operation that can let a child fragment manager handle a pop before it delegates to
 * the holder's Q, passing the two record lists, popFlags and 1. A false result means the child
 * manager handled the pop.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class BackStackPopAction implements BackStackRunner {
    public final androidx.fragment.app.s fragmentManagerHolder;
    public final int popFlags;

    public BackStackPopAction(androidx.fragment.app.s fragmentManagerHolder,
                              int popFlags) {
        this.fragmentManagerHolder = fragmentManagerHolder;
        this.popFlags = popFlags;
    }

    @Override
    public final boolean run(ArrayList records,
                             ArrayList isRecordPop) {
        final Fragment primaryNav = this.fragmentManagerHolder.x;
        // The child pop is tried only when x is non-null and popFlags is negative. Otherwise Q
        // runs directly.
        if (primaryNav == null || this.popFlags >= 0
                || !primaryNav.getChildFragmentManager()
                .popBackStackImmediate(-1, 0)) {
            return this.fragmentManagerHolder.Q(records, isRecordPop,
                    this.popFlags, 1);
        }
        return false;
    }
}
