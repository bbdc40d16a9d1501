/*
 * Exposes static entry points for the script side to reach native features: event tracking,
 * logging, vibration, video, interstitial and banner ads, and opening a URL. Almost every method
 * wraps its work in a local Runnable and posts it to the activity's UI thread with runOnUiThread,
 * so the caller returns before the work runs. Only showBanner reports a result back, by evaluating
 * a script call through the JavaScript bridge. SendEvent is the one that parses its argument,
 * reading a JSON string into an event name and a map of parameters.
 */
package org.cocos2dx.javascript;

import MD.NJavaBase.BannerMgr;
import MD.NJavaBase.InterstitialAdMgr;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.VideoAdMgr;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/*
1.vibrator震动
2.showVideo
3.showInterstitialAd 插页广告
4.showBanner显示
5.hideBanner隐藏

*/
public class CCNative{
    /**
     * Tag for both log() and SendEvent's parse-failure message.
     */
    static String TAG = "CCNative";

    /**
     * Expects nm as JSON with a string "evtName" and an object "evtParam". Parsing happens later
     * on the UI thread, so malformed input is only logged there and the caller never sees an
     * error.
     */
    public static void SendEvent(String nm)
    {
        class MRunnable implements Runnable {
            String m_nm;
            public MRunnable(String nm){
                this.m_nm = nm;
            }
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(m_nm);
                    String evtName = obj.getString("evtName");
                    JSONObject evtParam = obj.getJSONObject("evtParam");
                    Map<String, String> eventValue = new HashMap<String, String>();
                    Iterator<String> it = evtParam.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // getString turns non-string values into text, so {"evtParam":{"n":3}}
                        // puts "3" under key n.
                        String value = evtParam.getString(key);
                        eventValue.put(key, value);
                    }
                    NJavaBase.trackEvent(evtName,eventValue);
                } catch (JSONException e) {
                    Log.d(TAG, ">>>>>+++SendEvent: " + e.toString());
                }
            }
        }

        NJavaBase.getActivity().runOnUiThread(new MRunnable(nm));
    }

    public static void ping() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The duration is passed through unchanged to NJavaBase.vibrator on the UI thread.
     */
    public static void vibrate(int milliseconds) {

        class MRunnable implements Runnable {
            int m_milliseconds;

            public MRunnable(int milliseconds) {
                this.m_milliseconds = milliseconds;
            }
            @Override
            public void run() {
                NJavaBase.vibrator(m_milliseconds);
            }
        }

        NJavaBase.getActivity().runOnUiThread(new MRunnable(milliseconds));
    }

    public static void showVideoAd(String channel) {
        class MRunnable implements Runnable {
            int m_channel;

            MRunnable(int channel) {
                this.m_channel = channel;
            }

            @Override
            public void run() {
                Log.d(TAG, "showVideoAd#1");
                VideoAdMgr.I().show(m_channel);
            }
        }

        // Integer.valueOf runs on the calling thread before posting, so a non-numeric channel
        // throws NumberFormatException here and nothing is posted.
        NJavaBase.getActivity().runOnUiThread(new MRunnable(Integer.valueOf(channel)));

    }

    public static void showInterstitialAd(int channel) {
        class MRunnable implements Runnable {

            @Override
            public void run() {
                // The local class reads the effectively final channel parameter directly instead
                // of copying it into a field.
                InterstitialAdMgr.I().show(channel);
            }
        }

        NJavaBase.getActivity().runOnUiThread(new MRunnable());
    }

    public static void showBanner(int channel) {
        class MRunnable implements Runnable {
            @Override
            public void run() {
                boolean shown = BannerMgr.I().show(channel);

                // The result goes back as script text, for example
                // AppDelegate.showBannerResult(true). It runs only after show returns on the UI
                // thread, so the script receives it asynchronously.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("AppDelegate.showBannerResult(%s);", shown ? "true" : "false"));
            }
        }

        NJavaBase.getActivity().runOnUiThread(new MRunnable());
    }

    public static void hideBanner() {
        class MRunnable implements Runnable {
            @Override
            public void run() {
                BannerMgr.I().hide();
            }
        }
        NJavaBase.getActivity().runOnUiThread(new MRunnable());
    }

    public static void openURL(String url) {
        class MRunnable implements Runnable {
            String m_Url;
            public MRunnable(String url) {
                m_Url = url;
            }
            @Override
            public void run() {
                // The URL is handed to NJavaBase.openURL unchanged, on the UI thread.
                NJavaBase.openURL(m_Url);
            }
        }
        NJavaBase.getActivity().runOnUiThread(new MRunnable(url));
    }

}
