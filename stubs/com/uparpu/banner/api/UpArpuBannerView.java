// Stand-in for the UpArpu ad SDK's banner, an ad service that can't be had here: a plain solid
// placeholder. loadAd answers later on the main looper: an empty unit id fails, any other loads.
package com.uparpu.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.uparpu.api.AdError;

public class UpArpuBannerView extends FrameLayout {
    String m_UnitId;
    UpArpuBannerListener m_Listener;

    public UpArpuBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 160, 0));
    }

    public void setUnitId(String unitId) {
        m_UnitId = unitId;
    }

    public void setBannerAdListener(UpArpuBannerListener listener) {
        m_Listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (m_UnitId == null || m_UnitId.isEmpty()) {
                    m_Listener.onBannerFailed(new AdError("no unit id"));
                    return;
                }
                m_Listener.onBannerLoaded();
            }
        });
    }
}
