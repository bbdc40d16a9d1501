/*
 * Checks platformMain's choice of channel and oppo.Pay's toast for each answer from the
 * GameCenterSDK under stubs. Its test answer is a static field that survives from one test to the
 * next, so the @After method puts it back to UNPAID.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MD.NJavaBase.AppTest;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import platform.base.platformMain;
import platform.oppo.oppo;

/** platformMain's channel branches and oppo.Pay's toasts. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends AppTest {
    @After
    public void unpaidAgain() {
        GameCenterSDK.setTestAnswer(GameCenterSDK.UNPAID);
    }

    @Test
    public void otherOrMissingChannelStartsNoPlatformSdk() {
        // Both a foreign channel and a missing one have to leave the GameCenterSDK untouched.
        metaData().putString("UmengChannel", "HUAWEI");
        ShadowLog.clear();
        platformMain.Go();
        metaData().remove("UmengChannel");
        platformMain.Go();
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").isEmpty());
    }

    @Test
    public void payToastsSuccessAndCancel() {
        GameCenterSDK.setTestAnswer(GameCenterSDK.PAID);
        oppo.Pay();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // With 1004, the toast checked is the cancel one.
        GameCenterSDK.setTestAnswer(1004);
        oppo.Pay();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }
}
