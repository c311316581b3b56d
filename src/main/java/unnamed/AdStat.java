package unnamed;

/** Counters of one ad kind (AdManager.adStats: 1 interstitial, 2 rewarded, 3 native, 4 app-open). */
public final class AdStat {
    public int loads;
    public int loadedCount;
    public int failures;
    public int shows;
}
