package MD.NJavaBase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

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

    /** Lets the ad managers' 1 s timers fire, then runs what they posted. */
    protected static void waitTimers(long ms) throws InterruptedException {
        TimeUnit.MILLISECONDS.sleep(ms);
        idle();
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
