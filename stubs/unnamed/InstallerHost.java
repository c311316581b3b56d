// Stand-in for the profile installer's host argument of SmsHelper's second constructor (not kept).
package unnamed;

public interface InstallerHost {
}
