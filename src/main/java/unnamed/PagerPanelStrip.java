package unnamed;

import android.view.ViewGroup;

import com.soltetix.messenger.AppHelpers;

/** The ad shown in an ad row of a list: attach puts the banner into the row's view. */
public final class PagerPanelStrip {
    public void attach(ViewGroup container) {
        AppHelpers.getApp(container.getContext()).getAdManager().showBannerAd(container);
    }
}
