package MD.NJavaBase;

import android.app.Activity;

import java.util.Map;

/**
 * What the host activity gives NJavaBase.
 */
public interface IBaseFuncs {
    Activity getActivity();
    void trackEvent(String evtName, Map<String, String> evtParams);
}
