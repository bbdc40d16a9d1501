// Stand-in for the UpArpu ad SDK, an ad service that can't be had here: init writes its keys to
// the Android log.
package com.uparpu.api;

import android.content.Context;
import android.util.Log;

public class UpArpuSDK {
    static final String TAG = "UpArpuSDK";

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "setNetworkLogDebug " + debug);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, String.format("init appId=%s appKey=%s", appId, appKey));
    }
}
