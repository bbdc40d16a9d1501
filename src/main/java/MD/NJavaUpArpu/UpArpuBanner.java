/*
 * Adapts an UpArpu banner view to the host's IBanner interface. The constructor reads the unit id
 * from meta-data "UparpuBanner" and builds a full-width view 50 dp tall. It also installs a
 * listener that turns a successful load into code 0 and a failed load into code 99. The listener
 * reports through m_Callback, which only reloadAd sets, so reloadAd must run before any load
 * result arrives. Clicks, shows, closes and auto-refresh events are ignored. getView returns the
 * view so the host can place it.
 */
package MD.NJavaUpArpu;

import MD.NJavaBase.IBanner;
import MD.NJavaBase.ICallbackInt;
import MD.NJavaBase.Logger;
import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.uparpu.api.AdError;
import com.uparpu.banner.api.UpArpuBannerListener;
import com.uparpu.banner.api.UpArpuBannerView;

public class UpArpuBanner implements IBanner
{
    final static String Tag = "UpArpuBanner";

    int m_Priority;
    UpArpuBannerView m_Ad;
    ICallbackInt m_Callback;

    // dp2px
    public static int dp(int val) {
        // At a display density of 2.0, dp(50) gives 100 pixels. The int cast drops any fractional
        // pixel.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, NJavaBase.getActivity().getResources().getDisplayMetrics());
    }

    public  UpArpuBanner(int priority)
    {
        m_Priority = priority;

        Activity activity= NJavaBase.getActivity();

        String  UparpuBanner="";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                UparpuBanner = appInfo.metaData.getString("UparpuBanner");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Tag, "init error!");
            e.printStackTrace();
        }

        m_Ad =new UpArpuBannerView(activity);
        // 设置 width和height
        m_Ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

        m_Ad.setUnitId(UparpuBanner);

        //设置监听
        m_Ad.setBannerAdListener(new UpArpuBannerListener() {
            @Override
            public void onBannerLoaded() {
                // m_Callback is the callback passed to the most recent reloadAd.
                m_Callback.reCall(0);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                m_Callback.reCall(99);
            }

            @Override
            public void onBannerClicked() {}

            @Override
            public void onBannerShow() {}

            @Override
            public void onBannerClose() {}

            // Auto-refresh results are not passed on, so the callback hears only about loads
            // started by reloadAd.
            @Override
            public void onBannerAutoRefreshed() {}

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {}
        });

    }

    // override ----------------------------------------------------------------------------------------------------------
    public boolean isInitialized(){ return true; }

    public String adName()
    {
        return "UpArpu";
    }

    /**
     * The banner always reports itself as valid.
     */
    public boolean isInvalidated(){ return false; }

    public void reloadAd(final ICallbackInt callBack)				// override
    {
        // Each call replaces the stored callback, so results of any load still pending go to the
        // newest caller.
        m_Callback = callBack;
        m_Ad.loadAd();
    }

    // Banner无法检查加载超时。
    public boolean needCheckLoadOvertime()
    {
        return false;
    }

    public View getView()
    {
        return m_Ad;
    }

    public int getPriority()
    {
        return m_Priority;
    }

}
