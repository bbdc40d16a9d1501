/*
 * Initializes the game center SDK and runs a single payment through it. Go reads "app_secret" from
 * the application's manifest meta-data and passes it to GameCenterSDK.init along with the current
 * activity. Pay builds a pay order of price 1 with createTestPayInfo and sends it to doSinglePay.
 * It reports each outcome only as a short toast on the activity captured at the start.
 */
package platform.oppo;

import MD.NJavaBase.Logger;
import MD.NJavaBase.NJavaBase;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

import java.util.Random;

public class oppo {

    static String Tag = "oppo";
    public static void Go() {
        Activity activity = NJavaBase.getActivity();
        // Stays empty if the package lookup fails, and init below still runs with it.
        String app_secret = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            app_secret = appInfo.metaData.getString("app_secret");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(Tag, "UpArpu.Go error!");
            e.printStackTrace();
        }
        // 初始化OPPO游戏中心
        GameCenterSDK.init(app_secret, activity);
    }

    /**
     * 支付功能
     */
    public static void Pay() {
        final Activity activity = NJavaBase.getActivity();
        // OPPO SDK支付接口
        PayInfo payInfo = createTestPayInfo(1);
        // The callback keeps the activity captured before the call, and nothing is returned to
        // Pay's caller.
        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback(){
            @Override
            public void onSuccess(String resultMsg) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // 1004: 用户取消支付
                if (1004 != resultCode) {
                    // Any code other than 1004 gets the failure toast.
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay) {
                // The carrier-payment path only shows a toast and does not use payInfo.
                Toast.makeText(activity, "运营商支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static PayInfo createTestPayInfo(int price) {
        // The order id is the current millisecond time plus a random 0 to 999, turned into a
        // string. For example, 1700000000000 plus 42 gives "1700000000042".
        PayInfo payInfo = new PayInfo((System.currentTimeMillis() + new Random().nextInt(1000))+ "", "自定义字段", price);
        payInfo.setProductName("300符石");
        return payInfo;
    }

}
