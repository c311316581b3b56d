// Stand-in for a library callback interface SmsHelper implements without members of its own.
package unnamed;

public interface SharedCallbacks {
}
