/*
 * Wires the app together at launch: it hands itself to NJavaBase, starts the analytics, ad and
 * platform SDKs, registers one UpArpu source with each ad manager, and then starts their loading.
 * Video and interstitial answers are turned into calls on the game's AppDelegate script through
 * the Cocos2d-x bridge. Banner loads report nowhere, because BannerMgr only logs them. Resume and
 * pause are forwarded to NJavaBase, which the tests show reaching Umeng and the EVT_PAUSE
 * listeners.
 */
package org.cocos2dx.javascript;

import MD.NJavaBase.BannerMgr;
import MD.NJavaBase.IBaseFuncs;
import MD.NJavaBase.ICallbackInt;
import MD.NJavaBase.InterstitialAdMgr;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.VideoAdMgr;
import MD.NJavaUmeng.Umeng;
import MD.NJavaUpArpu.UpArpu;
import MD.NJavaUpArpu.UpArpuBanner;
import MD.NJavaUpArpu.UpArpuInterstitialAD;
import MD.NJavaUpArpu.UpArpuVideo;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import platform.base.platformMain;

/**
 * The launcher activity: starts NJavaBase, the SDKs and the ad managers. Ad results go back to the
 * game's script: 0 rewarded close, 1 close without reward, 2 nothing ready.
 */
public class AppActivity extends Activity implements IBaseFuncs {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs first so that NJavaBase.getActivity, which BannerMgr.show relies on, returns
        // this activity.
        NJavaBase.Go(this);
        Umeng.Go();
        UpArpu.Go();
        platformMain.Go();

        // The argument is the source's priority, and registration has to come before each
        // manager's go.
        VideoAdMgr.I().RegAD(new UpArpuVideo(1));
        InterstitialAdMgr.I().RegAD(new UpArpuInterstitialAD(1));
        BannerMgr.I().RegAD(new UpArpuBanner(1));

        VideoAdMgr.I().go(new ICallbackInt() {
            public void reCall(int result) {
                // The result number is written into the script text, so 0 becomes the call
                // AppDelegate.showVideoAdResult(0).
                Cocos2dxJavascriptJavaBridge.evalString(String.format("AppDelegate.showVideoAdResult(%d);", result));
            }
        });
        InterstitialAdMgr.I().go(new ICallbackInt() {
            public void reCall(int result) {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("AppDelegate.showInterstitialAdResult(%d);", result));
            }
        });
        // Banners take no callback; their load results are only logged.
        BannerMgr.I().go();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NJavaBase.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NJavaBase.onPause();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Analytics requests from NJavaBase go straight to Umeng.
     */
    public void trackEvent(String evtName, Map<String, String> evtParams) {
        Umeng.trackEvent(evtName, evtParams);
    }
}
