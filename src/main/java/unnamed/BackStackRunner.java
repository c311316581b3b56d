package unnamed;

import java.util.ArrayList;

/** Adds the back-stack records to run (and whether each pops) to the two lists; true if it added any. */
public interface BackStackRunner {
    boolean run(ArrayList records, ArrayList isRecordPop);
}
