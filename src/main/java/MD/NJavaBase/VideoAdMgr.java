/*
 * The lazily created AdMgr for rewarded videos; its loaders log under "VideoAdMgrLoader".
 */
package MD.NJavaBase;

public class VideoAdMgr extends AdMgr {
    static VideoAdMgr s_Instance;

    public static VideoAdMgr I() {
        if (s_Instance == null) {
            s_Instance = new VideoAdMgr();
        }
        return s_Instance;
    }

    VideoAdMgr() {
        super("VideoAdMgr");
    }
}
