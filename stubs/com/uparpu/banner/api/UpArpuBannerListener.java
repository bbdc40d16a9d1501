// Stand-in for the UpArpu ad SDK's banner callbacks.
package com.uparpu.banner.api;

import com.uparpu.api.AdError;

public interface UpArpuBannerListener {
    void onBannerLoaded();
    void onBannerFailed(AdError adError);
    void onBannerClicked();
    void onBannerShow();
    void onBannerClose();
    void onBannerAutoRefreshed();
    void onBannerAutoRefreshFail(AdError adError);
}
