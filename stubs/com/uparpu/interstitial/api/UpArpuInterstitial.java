// Stand-in for the UpArpu ad SDK's interstitial, an ad service that can't be had here. load
// answers later on the main looper: an empty unit id fails, any other loads. show shows a ready
// ad at once and closes it.
package com.uparpu.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uparpu.api.AdError;

public class UpArpuInterstitial {
    final String m_UnitId;
    UpArpuInterstitialListener m_Listener;
    boolean m_Ready = false;

    public UpArpuInterstitial(Context context, String unitId) {
        m_UnitId = unitId;
    }

    public void setAdListener(UpArpuInterstitialListener listener) {
        m_Listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (m_UnitId == null || m_UnitId.isEmpty()) {
                    m_Listener.onInterstitialAdLoadFail(new AdError("no unit id"));
                    return;
                }
                m_Ready = true;
                m_Listener.onInterstitialAdLoaded();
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
        m_Listener.onInterstitialAdShow();
        m_Listener.onInterstitialAdClose();
    }
}
