package unnamed;

import androidx.work.Logger;

/** Log tag of WorkManager's network-request constraint controller. */
public final class ConstraintTags {
    public static final String TAG = Logger.tagWithPrefix("NetworkRequestConstraintController");
}
