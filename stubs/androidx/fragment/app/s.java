// Stand-in for the fragment manager of the app's build as its back-stack code calls it (androidx.fragment.app.s): primary navigation fragment and back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public class s {
    /** The primary navigation fragment, whose child manager pops first. */
    public Fragment x;
    /** The back stack, oldest first: entries are the ids of the transactions. */
    public final ArrayList<Integer> backStack = new ArrayList<>();

    /**
     * Pops down to the entry with this id (inclusive when flags has bit 1; a negative id pops the
     * top entry only), adding each popped entry to records with isRecordPop true. False if none.
     */
    public boolean Q(ArrayList records, ArrayList isRecordPop, int id, int flags) {
        int index = backStack.size() - 1;
        if (id >= 0) {
            index = backStack.lastIndexOf(id);
            if (index < 0) {
                return false;
            }
            if ((flags & 1) == 0) {
                index++;
            }
        }
        if (index < 0 || index >= backStack.size()) {
            return false;
        }
        for (int i = backStack.size() - 1; i >= index; i--) {
            records.add(backStack.remove(i));
            isRecordPop.add(Boolean.TRUE);
        }
        return true;
    }
}
