/*
 * Holds the log tag for WorkForegroundRunnable, built with the prefix that androidx.work's Logger
 * adds to its tags.
 */
package unnamed;

public abstract class WorkForegroundTags {

	public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkForegroundRunnable");
}
