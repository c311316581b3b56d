package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An ad shown inside a sheet for users without premium: a medium rectangle when large (tall
 * screens), else a banner. prepare sets it up, refresh loads an ad into it.
 */
public final class MenuDialog {
    public final String tag;
    public final boolean large;
    public final AdView itemView;

    public MenuDialog(ViewGroup parent, String tag, boolean large) {
        this.tag = tag;
        this.large = large;
        itemView = new AdView(parent.getContext());
        itemView.setTag(tag);
    }

    public void prepare() {
        itemView.setAdUnitId(AppContextHolder.getString("adsUnitIdBanner"));
        itemView.setAdSize(large ? new AdSize(300, 250) : AdSize.BANNER);
    }

    public void refresh() {
        itemView.loadAd(new AdRequest.Builder().build());
    }
}
