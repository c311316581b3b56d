package unnamed;

import android.view.ViewGroup;

/** Tries again to load an ad banner into the slot's container while the app's own banner shows. */
public final class BannerReloadTask implements Runnable {
    public final AdSlot slot;

    public BannerReloadTask(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void run() {
        ViewGroup container = slot.containerRef != null ? (ViewGroup) slot.containerRef.get() : null;
        if (container != null && slot.callback != null && slot.adView == null) {
            slot.attach(container, slot.callback);
        }
    }
}
