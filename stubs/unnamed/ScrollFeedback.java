// Stand-in for androidx.core's scroll feedback provider (haptics at scroll progress and limits), as SmsHelper names it.
package unnamed;

public interface ScrollFeedback {
    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);

    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);
}
