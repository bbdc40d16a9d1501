/*
 * Initializes the UpArpu ad SDK from the current activity. It reads the app id and app key from
 * manifest meta-data, turns off network debug logging, and passes both values to UpArpuSDK.init.
 */
package MD.NJavaUpArpu;

import MD.NJavaBase.Logger;
import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.uparpu.api.UpArpuSDK;

public class UpArpu {

    static String Tag = "UpArpu";
    
    static public void Go()
    {
        Activity activity = NJavaBase.getActivity();

        String  UparpuAppid="";
        String  UparpuappKey="";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                UparpuAppid = appInfo.metaData.getString("UparpuAppid");
                UparpuappKey = appInfo.metaData.getString("UparpuappKey");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Tag, "UpArpu.Go error!");
            e.printStackTrace();
        }

        UpArpuSDK.setNetworkLogDebug(false);
        // Init also runs after a failed package lookup, and then it receives the initial empty
        // strings.
        UpArpuSDK.init(activity,UparpuAppid,UparpuappKey);
    }

}
