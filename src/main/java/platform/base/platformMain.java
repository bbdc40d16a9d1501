package platform.base;

import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import platform.oppo.oppo;

public class platformMain {
    static String Tag = "platformMain";
    public static void Go(){
        Activity activity = NJavaBase.getActivity();
        // Stays empty when the package lookup fails or the UmengChannel meta-data is missing, which
        // falls to the default branch and skips every platform init.
        String  platform = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                platform = appInfo.metaData.getString("UmengChannel", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Tag, "platformMain.Go error!");
            e.printStackTrace();
        }

        switch (platform) {
            // Only the "OPPO" value of the UmengChannel meta-data starts a platform SDK.
            case "OPPO":
                oppo.Go();
                break;
            default:
                break;
        }
    }
}
