// Stand-in for a library marker type of text (SmsHelper.isMarkedText).
package unnamed;

public interface MarkedText extends CharSequence {
}
