// Stand-in for the UpArpu ad SDK's rewarded video, an ad service that can't be had here. load
// answers later on the main looper: an empty unit id fails, any other loads. show plays a ready
// ad at once and closes it rewarded.
package com.uparpu.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.uparpu.api.AdError;

public class UpArpuRewardVideoAd {
    static final String TAG = "UpArpuRewardVideoAd";
    final String m_UnitId;
    UpArpuRewardVideoListener m_Listener;
    boolean m_Ready = false;

    public UpArpuRewardVideoAd(Context context, String unitId) {
        m_UnitId = unitId;
    }

    public void setAdListener(UpArpuRewardVideoListener listener) {
        m_Listener = listener;
    }

    public void load() {
        Log.d(TAG, "load " + m_UnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (m_UnitId == null || m_UnitId.isEmpty()) {
                    m_Listener.onRewardedVideoAdFailed(new AdError("no unit id"));
                    return;
                }
                m_Ready = true;
                m_Listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return m_Ready;
    }

    public void show() {
        if (!m_Ready) {
            return;
        }
        m_Ready = false;
        m_Listener.onRewardedVideoAdPlayStart();
        m_Listener.onRewardedVideoAdPlayEnd();
        m_Listener.onRewardedVideoAdClosed(true);
    }
}
