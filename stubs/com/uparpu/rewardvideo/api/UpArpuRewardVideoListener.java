// Stand-in for the UpArpu ad SDK's rewarded video callbacks.
package com.uparpu.rewardvideo.api;

import com.uparpu.api.AdError;

public interface UpArpuRewardVideoListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailed(AdError errorCode);
    void onRewardedVideoAdPlayStart();
    void onRewardedVideoAdPlayEnd();
    void onRewardedVideoAdPlayFailed(AdError errorCode);
    void onRewardedVideoAdClosed(boolean isRewarded);
    void onRewardedVideoAdPlayClicked();
}
