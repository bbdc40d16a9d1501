/*
 * Runs the app's features through the AppActivity launched by AppTest and checks what reaches the
 * logs, the bridge, the window and the system services. The SDK classes under stubs log what they
 * were given, so most tests assert on log lines under tags such as MobclickAgent and
 * Cocos2dxJavascriptJavaBridge. Ad tests rely on the loads that launch() already finished with
 * idle().
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MD.NJavaBase.AppTest;
import MD.NJavaBase.ICallbackQWEvent;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.QWEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.uparpu.banner.api.UpArpuBannerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of ../shared/JOBS.md, each through the launched AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppTest {
    static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    static final String UMENG = "MobclickAgent";

    @Test
    public void startUpInitialisesSdksAndLoadsAds() {
        assertSame(activity, NJavaBase.getActivity());
        // The channel OPPO comes from the manifest meta-data and also decides that the
        // GameCenterSDK is initialised.
        assertTrue(logged("UMConfigure", "init appKey=umeng-app-key channel=OPPO deviceType=1"));
        assertTrue(logged(UMENG, "setPageCollectionMode MANUAL"));
        assertTrue(logged("UpArpuSDK", "init appId=uparpu-app-id appKey=uparpu-app-key"));
        assertTrue(logged("GameCenterSDK", "init appSecret=oppo-app-secret"));
        // The loaders' log tags are their manager's name followed by "Loader".
        assertTrue(logged("VideoAdMgrLoader", "ad ready UpArpuVideo"));
        assertTrue(logged("InterstitialAdMgrLoader", "ad ready UpArpuInterstitialAD"));
        assertTrue(logged("BannerMgr", "UpArpu load result 0"));
    }

    @Test
    public void startsWithoutMetaData() {
        // The change persists in the package manager, so the relaunch below reads no meta-data.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        ShadowLog.clear();
        launch();
        assertSame(activity, NJavaBase.getActivity());
        // Missing keys come out as empty strings rather than a failure, and without the channel
        // the GameCenterSDK is not started.
        assertTrue(logged("UMConfigure", "init appKey= channel= deviceType=1"));
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").isEmpty());
    }

    @Test
    public void lifecycleEventsReachListenersUntilRemoved() {
        final ArrayList<String> seen = new ArrayList<String>();
        ICallbackQWEvent listener = new ICallbackQWEvent() {
            public void reCall(QWEvent evt) {
                seen.add(evt.Type);
            }
        };
        NJavaBase.addEventListener(NJavaBase.EVT_PAUSE, listener);
        ShadowLog.clear();
        // The first pause reaches both Umeng and the listener.
        controller.pause();
        assertTrue(logged(UMENG, "onPause AppActivity"));
        controller.resume();
        assertTrue(logged(UMENG, "onResume AppActivity"));
        NJavaBase.removeEventListener(NJavaBase.EVT_PAUSE, listener);
        // After removal this pause is not seen, so exactly one event is recorded.
        controller.pause();
        assertEquals(1, seen.size());
        assertEquals(NJavaBase.EVT_PAUSE, seen.get(0));
    }

    @Test
    public void sendEventTracksAttributesAsText() {
        // The number 3 in the JSON reaches Umeng as text; an empty evtParam uses the onEvent
        // without attributes.
        CCNative.SendEvent("{\"evtName\":\"level_end\",\"evtParam\":{\"level\":3,\"mode\":\"hard\"}}");
        CCNative.SendEvent("{\"evtName\":\"game_start\",\"evtParam\":{}}");
        assertTrue(logged(UMENG, "onEvent level_end {mode=hard, level=3}"));
        assertTrue(logged(UMENG, "onEvent game_start"));
        ShadowLog.clear();
        // Malformed JSON sends nothing to Umeng and only leaves a CCNative log line.
        CCNative.SendEvent("{\"evtName\":");
        assertTrue(ShadowLog.getLogsForTag(UMENG).isEmpty());
        assertTrue(ShadowLog.getLogsForTag("CCNative").get(0).msg.startsWith(">>>>>+++SendEvent: "));
    }

    @Test
    public void vibrateRunsTheVibrator() {
        CCNative.vibrate(300);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void rewardedVideoPaysThenAnswersNothingReady() {
        // Besides ShowAd_UpArpuVideo, the argument is logged as an event named UpArpuVideo_7, and
        // the rewarded close answers 0.
        CCNative.showVideoAd("7");
        assertTrue(logged(UMENG, "onEvent ShowAd_UpArpuVideo"));
        assertTrue(logged(UMENG, "onEvent UpArpuVideo_7"));
        assertTrue(logged(BRIDGE, "AppDelegate.showVideoAdResult(0);"));
        // Made before any idle(), this call expects ShowAd_None and the answer 2.
        CCNative.showVideoAd("7");
        assertTrue(logged(UMENG, "onEvent ShowAd_None"));
        assertTrue(logged(BRIDGE, "AppDelegate.showVideoAdResult(2);"));
    }

    @Test
    public void interstitialShowsAndClosesWithoutReward() {
        CCNative.showInterstitialAd(3);
        assertTrue(logged(UMENG, "onEvent ShowAd_UpArpuInterstitialAD"));
        // The interstitial closes without a reward and answers 1.
        assertTrue(logged(BRIDGE, "AppDelegate.showInterstitialAdResult(1);"));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        CCNative.showBanner(0);
        assertTrue(logged(BRIDGE, "AppDelegate.showBannerResult(true);"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // BannerMgr.show adds the banner as the last child of the content.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof UpArpuBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        CCNative.hideBanner();
        // hideBanner keeps the view in the layout and only hides it.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        CCNative.openURL("https://example.com/game");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/game"), intent.getData());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlag() {
        NJavaBase.setKeepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        NJavaBase.setKeepScreenOn(false);
        assertFalse((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void oppoPayIsAnsweredUnpaid() {
        platform.oppo.oppo.Pay();
        // Entry 0 is the start-up init; entry 1 is the order from doSinglePay.
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").get(1).msg.endsWith("price=1 product=300符石"));
        // With the default unpaid answer, the failure toast is expected.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scriptLogAndPing() {
        // ping is only checked not to throw.
        CCNative.ping();
        CCNative.log("hello from script");
        assertTrue(logged("CCNative", "hello from script"));
    }
}
