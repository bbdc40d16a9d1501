// Stand-in for the Cocos2d-x engine's JS bridge, which can't be had here: the script that the
// engine would run is written to the Android log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
