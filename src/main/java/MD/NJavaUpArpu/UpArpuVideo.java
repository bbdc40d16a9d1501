/*
 * Adapts an UpArpu rewarded video to the host's IAd interface. The constructor reads the unit id
 * from meta-data "UparpuVideoid", strips one leading '#', and registers a listener on the video
 * ad. The listener reports to the stored callback with 0 for loaded, 99 for a load failure, and,
 * on close, 2 if the reward was earned followed by 3. m_Loading keeps reloadAd from starting a
 * second load while one is pending. An already ready video is answered with 0 without reloading.
 * show plays a ready video or else starts a load.
 */
package MD.NJavaUpArpu;

import MD.NJavaBase.IAd;
import MD.NJavaBase.ICallbackInt;
import MD.NJavaBase.Logger;
import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.uparpu.api.AdError;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoAd;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

public class UpArpuVideo implements IAd
{
    static String Tag = "UpArpuVideo";

    final int m_Priority;
    UpArpuRewardVideoAd m_RewardVideoAd;
    ICallbackInt m_Callback;
    boolean m_Loading = false;

    public UpArpuVideo(int priority)
    {
        m_Priority = priority;
        Activity activity= NJavaBase.getActivity();

        String  rewardedvideoUnitId = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                rewardedvideoUnitId = appInfo.metaData.getString("UparpuVideoid");
            }
            // A value such as "#12345" becomes "12345". A value without the prefix, or an empty
            // one, is kept as it is.
            if (rewardedvideoUnitId.length() > 0 && rewardedvideoUnitId.charAt(0) == '#')
            {
                rewardedvideoUnitId = rewardedvideoUnitId.substring(1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Tag, "UpArpuVideo init error!");
            e.printStackTrace();
        }

        Log.d(Tag, "begin UpArpuVideo init");

        m_RewardVideoAd = new UpArpuRewardVideoAd(activity,rewardedvideoUnitId);
        // 注册视频广告的监听回调
        m_RewardVideoAd.setAdListener(new UpArpuRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                // The flag is cleared before the callback runs, so the callback can start another
                // load through reloadAd.
                m_Loading = false;
                m_Callback.reCall(0);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                m_Loading = false;
                m_Callback.reCall(99);
                // The failure is logged after the callback, so the log line appears even if the
                // callback has already reacted.
                Log.e(Tag, "video load failed! " + errorCode.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                //视频播放开始时候调用，如已经播放过，再次调用播放，则不会加载此方法
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                //视频播放结束时调用
            }

            // Play failures reach no callback and do not touch m_Loading.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode) {
                //视频播放失败时调用
            }

            @Override
            public void onRewardedVideoAdClosed(boolean isRewarded) {
                //此为继onRewardedVideoAdEnd后调用的关闭方法，是否获得奖励可根据Rewarded返回值判断
                if (isRewarded)
                {
                    // A rewarded close produces two calls, 2 and then 3. An unrewarded close
                    // produces only 3.
                    m_Callback.reCall(2);
                }
                m_Callback.reCall(3);
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                // 当在视频播放过程中点击广告的的回调
            }
        });

        Log.d(Tag, "end UpArpuVideo init");
    }

    public boolean needCheckLoadOvertime()
    {
        return false;   // 不检查视频超时。也就是说，一直加载下去！
    }

    public boolean isInitialized(){ return true; }

    public String adName() { return "UpArpuVideo"; }

    public boolean isInvalidated()
    {
        return !m_RewardVideoAd.isAdReady();
    }

    public void reloadAd(final ICallbackInt callBack)
    {
        // A reloadAd made during a pending load is dropped, together with its callback.
        if (!m_Loading)
        {
            Log.d(Tag, "reloadAd#1");
            if (!m_RewardVideoAd.isAdReady())
            {
                Log.d(Tag, "reloadAd#2");
                // The callback is replaced only when a load actually starts. Close and reward
                // codes go to whichever callback was stored last.
                m_Callback = callBack;
                m_Loading = true;
                m_RewardVideoAd.load();
                Log.d(Tag, "reloadAd#3");
            }
            else
            {
                // Answered right away, without touching the stored callback or the loading flag.
                callBack.reCall(0);
            }
        }
    }

    public void show()
    {
        if (m_RewardVideoAd.isAdReady())
        {
            m_RewardVideoAd.show();
        }
        else
        {
            // 一般不会发生这种情况。
            m_RewardVideoAd.load();
        }
    }

    public int getPriority()
    {
        return m_Priority;
    }

}
