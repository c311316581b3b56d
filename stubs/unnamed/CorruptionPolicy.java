// Stand-in for androidx.datastore's CorruptionHandler (what to do with a corrupt file), as SmsHelper names it.
package unnamed;

public interface CorruptionPolicy {
    Object throwUnchecked(DataCorruptionException exception) throws DataCorruptionException;
}
