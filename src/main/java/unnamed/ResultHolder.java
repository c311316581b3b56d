package unnamed;

/**
 * A backup callback of two values: the progress in percent (100 = done) and the error that ended
 * the run, or, for the last-backup lookup, the backup file and its date.
 */
public interface ResultHolder extends BiFunctionType {
}
