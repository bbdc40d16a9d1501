/*
 * The lazily created AdMgr for interstitials; the tests see its loaders log under
 * "InterstitialAdMgrLoader".
 */
package MD.NJavaBase;

public class InterstitialAdMgr extends AdMgr {
    static InterstitialAdMgr s_Instance;

    public static InterstitialAdMgr I() {
        if (s_Instance == null) {
            s_Instance = new InterstitialAdMgr();
        }
        return s_Instance;
    }

    InterstitialAdMgr() {
        super("InterstitialAdMgr");
    }
}
