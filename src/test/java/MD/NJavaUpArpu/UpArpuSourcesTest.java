/*
 * Drives UpArpuVideo, UpArpuInterstitialAD and UpArpuBanner directly against the SDK classes under
 * stubs, whose answers are posted to the main looper and run on idle(). The tests check which
 * result codes reach the first caller's callback, and which codes an AdLoader wrapped around a
 * source keeps to itself.
 */
package MD.NJavaUpArpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import MD.NJavaBase.AdLoader;
import MD.NJavaBase.AdState;
import MD.NJavaBase.AppTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The UpArpu sources' callback codes, with their SDK stand-ins answering. */
@RunWith(RobolectricTestRunner.class)
public class UpArpuSourcesTest extends AppTest {
    @Test
    public void videoStripsHashIgnoresOverlapsAndReportsRewardedClose() {
        UpArpuVideo video = new UpArpuVideo(1);
        ArrayList<Integer> ignored = new ArrayList<Integer>();
        video.reloadAd(record);
        // This second request arrives while the first load is still pending, so it is dropped and
        // its list stays empty.
        video.reloadAd(ignored::add);
        idle();
        // The unit id in the log must carry no hash sign.
        assertTrue(logged("UpArpuRewardVideoAd", "load uparpu-video-id"));
        assertEquals(Arrays.asList(0), results);
        assertTrue(ignored.isEmpty());

        // A source that is already loaded answers 0 at once, without needing idle().
        video.reloadAd(ignored::add);
        assertEquals(Arrays.asList(0), ignored);

        video.show();
        // The reward (2) and the close (3) go to the first load's callback, not to the later one.
        assertEquals(Arrays.asList(0, 2, 3), results);
    }

    @Test
    public void interstitialShowClearsAnEarlierRewardSoItsCloseGivesOne() {
        UpArpuInterstitialAD interstitial = new UpArpuInterstitialAD(1);
        AdLoader loader = new AdLoader(interstitial, "TestLoader");
        loader.reLoad(record);
        idle();
        assertEquals(AdState.Ready, loader.getState());
        // This feeds the loader a reward before the show; neither this 2 nor the load's 0 reaches
        // results.
        interstitial.m_Callback.reCall(2);
        // The show clears the earlier reward, so the close answers 1.
        loader.show(4);
        assertEquals(Arrays.asList(1), results);
        assertTrue(logged("UpArpuInterstitial", "onInterstitialAdClose"));
        assertEquals(AdState.None, loader.getState());
    }

    @Test
    public void missingUnitIdsFailWithNinetyNine() {
        // The ids are removed before the sources are built.
        metaData().remove("UparpuInterstitialid");
        metaData().remove("UparpuBanner");
        UpArpuInterstitialAD interstitial = new UpArpuInterstitialAD(1);
        AdLoader loader = new AdLoader(interstitial, "TestLoader");
        loader.reLoad(record);
        new UpArpuBanner(1).reloadAd(record);
        idle();
        // Only the banner's failure, 99, reaches record; the AdLoader logs its interstitial's
        // failure and goes back to None instead of passing it on.
        assertEquals(Arrays.asList(99), results);
        assertTrue(logged("UpArpuInterstitial", "onInterstitialAdLoadFail"));
        assertTrue(logged("TestLoader", "ad load error UpArpuInterstitialAD"));
        assertEquals(AdState.None, loader.getState());
    }
}
