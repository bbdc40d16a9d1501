package MD.NJavaBase;

/**
 * One video or interstitial source. reloadAd reports 0 when ready, 2 on a reward, 3 on close and
 * any other value on a load error.
 */
public interface IAd {
    int getPriority();
    boolean isInitialized();
    boolean needCheckLoadOvertime();
    String adName();
    boolean isInvalidated();
    void reloadAd(ICallbackInt callBack);
    void show();
}
