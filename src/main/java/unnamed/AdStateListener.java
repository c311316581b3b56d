package unnamed;

/** Told when AdManager has a new native ad ready (held weakly in AdManager.weakListeners). */
public interface AdStateListener {
    void onNativeAdLoaded();
}
