// Stand-in for the OPPO game center, a billing service that can't be had here. doSinglePay writes
// the order to the Android log and answers unpaid; only a test's own call to setTestAnswer gives
// another answer.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    static final String TAG = "GameCenterSDK";
    public static final int UNPAID = -1;
    public static final int PAID = 0;

    static GameCenterSDK s_Instance = new GameCenterSDK();
    static int s_TestAnswer = UNPAID;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init appSecret=" + appSecret);
    }

    public static GameCenterSDK getInstance() {
        return s_Instance;
    }

    /** For tests only: PAID, UNPAID or a failure code such as a cancel. */
    public static void setTestAnswer(int resultCode) {
        s_TestAnswer = resultCode;
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.d(TAG, "doSinglePay " + payInfo);
        if (s_TestAnswer == PAID) {
            callback.onSuccess("paid");
        } else {
            callback.onFailure("not paid", s_TestAnswer);
        }
    }
}
