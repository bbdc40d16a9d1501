/*
 * Wires Umeng analytics into the host app through NJavaBase. Go subscribes to the host's pause and
 * resume events and forwards each one to MobclickAgent. It then reads the app key and channel from
 * manifest meta-data, initializes UMConfigure with them and switches page collection to manual
 * mode. trackEvent reports a named event to MobclickAgent, attaching the attribute map only when
 * it has entries.
 */
package MD.NJavaUmeng;

import MD.NJavaBase.ICallbackQWEvent;
import MD.NJavaBase.NJavaBase;
import MD.NJavaBase.QWEvent;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class Umeng {

    static String Tag = "Umeng";
    
    static public void Go()
    {
        Log.d(Tag, "Go#1");
        // The activity is fetched each time an event fires rather than captured here, so the
        // current NJavaBase activity is always the one used.
        NJavaBase.addEventListener(NJavaBase.EVT_PAUSE, new ICallbackQWEvent() {
            @Override
            public void reCall(QWEvent evt) {
                Log.d(Tag, "onPause Begin");
                MobclickAgent.onPause(NJavaBase.getActivity());
                Log.d(Tag, "onPause End");
            }}
        );

        NJavaBase.addEventListener(NJavaBase.EVT_RESUME, new ICallbackQWEvent() {
            @Override
            public void reCall(QWEvent evt) {
                Log.d(Tag, "onResume Begin");
                MobclickAgent.onResume(NJavaBase.getActivity());
                Log.d(Tag, "onResume End");
            }}
        );

        String  UmengAppid="";
        String  UmengChannel="";

        Activity activity= NJavaBase.getActivity();
        // Keys come from manifest meta-data "UmengAppid" and "UmengChannel"; if the package lookup
        // fails or there is no meta-data, the initial values are passed to init unchanged.
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Bundle.getString returns null for an absent key, so a missing entry replaces the
                // empty default with null before init.
                UmengAppid = appInfo.metaData.getString("UmengAppid");
                UmengChannel = appInfo.metaData.getString("UmengChannel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Tag, "Go error!");
            e.printStackTrace();
        }


        UMConfigure.init(activity, UmengAppid, UmengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // In manual mode MobclickAgent records page views only where code reports them explicitly.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        Log.d(Tag, "init end appKey " + UmengAppid);
    }

    static public void trackEvent(String name, Map<String,String> valueMap)
    {
        Log.d(Tag, "trackEvent " + name);
        // valueMap must be non-null. An empty map sends the plain event with no attributes.
        if (valueMap.size() != 0){
            MobclickAgent.onEvent(NJavaBase.getActivity(), name, valueMap);

        }else{
            MobclickAgent.onEvent(NJavaBase.getActivity(), name);
        }
    }
}
