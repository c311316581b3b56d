package unnamed;

/** An entry waiting to be registered once its target is known (EventDispatcher 10). */
public interface RegistrationEntry {
}
