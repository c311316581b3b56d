package unnamed;

/** What entries are registered for in a Registry. */
public interface RegistrationTarget {
}
