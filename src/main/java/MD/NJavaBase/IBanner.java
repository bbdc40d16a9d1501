package MD.NJavaBase;

import android.view.View;

/**
 * One banner source. reloadAd reports 0 when loaded and any other value on failure.
 */
public interface IBanner {
    boolean isInitialized();
    String adName();
    boolean isInvalidated();
    void reloadAd(ICallbackInt callBack);
    boolean needCheckLoadOvertime();
    View getView();
    int getPriority();
}
