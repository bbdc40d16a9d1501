/*
 * Static gateway to platform services. Go must run first, because the activity lookup and event
 * tracking both go through the stored IBaseFuncs. onResume and onPause broadcast RESUME and PAUSE
 * events to listeners added through addEventListener. The remaining helpers act on the current
 * activity.
 */
package MD.NJavaBase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class NJavaBase {
	public static String EVT_RESUME = "RESUME";
	public static String EVT_PAUSE = "PAUSE";

	static IBaseFuncs m_BaseFuncs;
	static String Tag = "NJavaBase";
	static QWEventDispatcher g_Events = new QWEventDispatcher();

	public static void Go(IBaseFuncs func){
		m_BaseFuncs = func;
	}

	public static void onResume() {
		Log.d(Tag, "onResume");
		g_Events.dispatchEvent(new QWEvent(EVT_RESUME));
		Log.d(Tag, "onResume end");
	}
	public static void onPause() {
		g_Events.dispatchEvent(new QWEvent(EVT_PAUSE));
	}

	public static void addEventListener(String type, ICallbackQWEvent listener) {
		g_Events.addEventListener(type, listener);
	}

	public static void removeEventListener(String type, ICallbackQWEvent listener) {
		g_Events.removeEventListener(type, listener);
	}


	public static Activity getActivity(){
		return m_BaseFuncs.getActivity();
	}

	public static void trackEvent(String evtName, Map<String, String> evtParams){
		m_BaseFuncs.trackEvent(evtName, evtParams);
	}

	static Vibrator m_VibratorService;
	/**
	 * Sends an empty parameter map, so the delegate always gets a non-null map.
	 */
	public static void trackEvent(String evtName){
		Map<String, String> eventValue = new HashMap<String, String>();
		m_BaseFuncs.trackEvent(evtName, eventValue);
	}

	public static void vibrator(final int milliseconds){
		// The vibrator service is looked up on the first call and reused after that.
		if(m_VibratorService == null) {

			m_VibratorService=(Vibrator)getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
		}
		m_VibratorService.vibrate(milliseconds);
	}

	public static void setKeepScreenOn(boolean on) {
		if(on) {
			// Setting FLAG_KEEP_SCREEN_ON with itself as the mask changes only that flag and
			// leaves the other window flags as they are.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static void openURL(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getActivity().startActivity(intent);
	}
}
