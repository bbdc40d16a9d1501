/*
 * Adapts an UpArpu interstitial ad to the host's IAd interface. The constructor reads the unit id
 * from meta-data "UparpuInterstitialid". It attaches a listener that reports to the stored
 * callback with code 0 for loaded, 99 for a load failure or video error, and 3 for closed.
 * m_Loading prevents overlapping loads. reloadAd starts a load only when none is pending and no ad
 * is ready, and it answers 0 at once when an ad is already ready. show displays a ready ad, or
 * else starts a load itself.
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
import com.uparpu.interstitial.api.UpArpuInterstitial;
import com.uparpu.interstitial.api.UpArpuInterstitialListener;

public class UpArpuInterstitialAD implements IAd
{
    static String Tag = "UpArpuInterstitial";

    final int m_Priority;
    UpArpuInterstitial m_Ad;
    ICallbackInt m_Callback;
    /**
     * This flag is true from the start of a load in reloadAd until the loaded or load-failed
     * callback. A video error does not clear it.
     */
    boolean m_Loading = false;

    public UpArpuInterstitialAD(int priority)
    {
        m_Priority = priority;
        Activity activity= NJavaBase.getActivity();

        String  uparpuInterstitialid = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                uparpuInterstitialid = appInfo.metaData.getString("UparpuInterstitialid");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Tag, "UpArpuVideo init error!");
            e.printStackTrace();
        }

        m_Ad = new UpArpuInterstitial(activity,uparpuInterstitialid);
        m_Ad.setAdListener(new UpArpuInterstitialListener() {
            //插屏广告加载完成时调用
            @Override
            public void onInterstitialAdLoaded() {
                Log.i(Tag, "onInterstitialAdLoaded");
                // The flag is cleared before the callback runs, so the callback can call reloadAd
                // again and start a new load.
                m_Loading = false;
                m_Callback.reCall(0);
            }

            //插屏广告加载失败时调用
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(Tag, "onInterstitialAdLoadFail");
                m_Loading = false;
                m_Callback.reCall(99);
            }

            //插屏广告点击时调用
            @Override
            public void onInterstitialAdClicked() {
                Log.i(Tag, "onInterstitialAdClicked");
            }

            //当插屏广告展示时调用
            @Override
            public void onInterstitialAdShow() {
                Log.i(Tag, "onInterstitialAdShow");
            }

            //插屏广告关闭时调用
            @Override
            public void onInterstitialAdClose() {
                Log.i(Tag, "onInterstitialAdClose");
                // Events go to the callback stored by the last reloadAd that actually started a
                // load. A reloadAd answered with 0 right away does not replace it.
                m_Callback.reCall(3);
            }

            @Override
            public void onInterstitialAdVideoStart() {
                Log.i(Tag, "onInterstitialAdVideoStart");
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                Log.i(Tag, "onInterstitialAdVideoEnd");
            }

            //当视频播放出错时调用
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(Tag, "onInterstitialAdVideoError");
                m_Callback.reCall(99);
            }
        });
    }

    public boolean needCheckLoadOvertime()
    {
        return false;   // 不检查超时。也就是说，一直加载下去！
    }

    public boolean isInitialized(){ return true; }

    public String adName() { return "UpArpuInterstitialAD"; }

    public boolean isInvalidated()
    {
        // The ad counts as invalid whenever no loaded ad is ready to show.
        return !m_Ad.isAdReady();
    }

    public void reloadAd(final ICallbackInt callBack)
    {
        // While a load is pending, the call does nothing: the new callback is neither stored nor
        // called.
        if (!m_Loading)
        {
            if (!m_Ad.isAdReady())
            {
                m_Callback = callBack;
                m_Loading = true;
                m_Ad.load();
            }
            else
            {
                callBack.reCall(0);
            }
        }
    }

    public void show()
    {
        if (m_Ad.isAdReady())
        {
            m_Ad.show();
        }
        else
        {
            // 一般不会发生这种情况。
            m_Ad.load();
        }
    }

    public int getPriority()
    {
        return m_Priority;
    }
}
