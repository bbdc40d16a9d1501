package MD.NJavaBase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as Android does, with the process-wide singletons reset first, since
 * Robolectric keeps statics from one test to the next.
 */
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    /** What the ad callbacks under test answered, in order. */
    protected final ArrayList<Integer> results = new ArrayList<Integer>();
    protected final ICallbackInt record = new ICallbackInt() {
        public void reCall(int result) {
            results.add(result);
        }
    };

    @Before
    public void launch() {
        VideoAdMgr.s_Instance = null;
        InterstitialAdMgr.s_Instance = null;
        BannerMgr.s_Instance = null;
        NJavaBase.g_Events = new QWEventDispatcher();
        NJavaBase.m_VibratorService = null;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Runs what the SDK stand-ins and the timers have posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manifest's meta-data as the app reads them, for a test to change. */
    protected Bundle metaData() {
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData;
    }

    protected static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }
}
