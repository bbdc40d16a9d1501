// Stand-in for Umeng's analytics SDK, a service that can't be had here: init writes what it was
// given to the Android log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d(TAG, String.format("init appKey=%s channel=%s deviceType=%d", appKey, channel, deviceType));
    }
}
