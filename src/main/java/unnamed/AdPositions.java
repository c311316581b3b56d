package unnamed;

import com.soltetix.messenger.App;

/**
 * Where a list's native ad rows go: at firstPosition, then after every interval items; none when
 * firstPosition is -1 (ad-free, or no placement in the remote config's nativeAdsPositions + list).
 */
public final class AdPositions {
    public final int firstPosition;
    public final int interval;

    public AdPositions(App app, String list) {
        AdManager ads = app.getAdManager();
        firstPosition = ads.calculateNativeAdPosition(1, list, false);
        interval = firstPosition < 0 ? 0 : ads.calculateNativeAdPosition(2, list, false) - firstPosition - 1;
    }

    /** The ad rows among the first rows rows. */
    public int adCount(int rows) {
        if (firstPosition < 0 || rows <= firstPosition) {
            return 0;
        }
        return interval > 0 ? 1 + (rows - firstPosition - 1) / (interval + 1) : 1;
    }
}
