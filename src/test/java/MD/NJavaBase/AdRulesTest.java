/*
 * Checks the scheduling rules on real UpArpuVideo sources without the singletons. Each test builds
 * its own LoaderList, AdLoader or AdMgr, sets fields such as m_State and m_lastTime by hand to
 * reach a case, and calls idle() where answers posted to the main looper have to run. Callback
 * answers collect in AppTest's results list through record.
 */
package MD.NJavaBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MD.NJavaUpArpu.UpArpuVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of LoaderList, AdLoader and AdMgr, over the real video source and its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest extends AppTest {
    static AdLoader loader(int priority) {
        // The "TestLoader" tag lets the tests look for this loader's log lines.
        return new AdLoader(new UpArpuVideo(priority), "TestLoader");
    }

    @Test
    public void loaderListKeepsPriorityOrderAndSearchesCircularly() {
        LoaderList list = new LoaderList();
        AdLoader five = loader(5), threeA = loader(3), threeB = loader(3);
        list.RegAD(five);
        list.RegAD(threeA);
        list.RegAD(threeB);
        AdLoader four = loader(4), threeC = loader(3), one = loader(1);
        list.RegAD(four);
        list.RegAD(threeC);
        list.RegAD(one);
        // Loaders were registered with priorities 5, 3, 3, 4, 3, 1, and the expected order is
        // descending priority, with equal priorities kept in registration order: threeC comes
        // after threeB although it was added after four.
        AdLoader[] order = {five, four, threeA, threeB, threeC, one};
        for (int i = 0; i < order.length; i++) {
            assertSame(order[i], list.get(i));
        }

        // The slot after the last one wraps around to 0.
        assertEquals(0, list.nextIdx(5));
        five.m_State = AdState.Ready;
        threeB.m_State = AdState.Ready;
        assertSame(five, list.getLoader(AdState.Ready));
        // The test expects the index to be 3 afterwards, so the search starts at threeB and finds
        // it.
        list.moveIdx(2);
        assertEquals(3, list.getIdx());
        assertSame(threeB, list.getLoader(AdState.Ready));
        // Now no Ready loader lies between the start and the end of the list, so the search has to
        // wrap around to reach five.
        list.moveIdx(4);
        assertSame(five, list.getLoader(AdState.Ready));
        // Finding no loader in the asked state gives null.
        assertNull(list.getLoader(AdState.Showing));
    }

    @Test
    public void adLoaderActsOnlyFromTheRightState() {
        AdLoader loader = loader(1);
        // Showing from None is refused and leaves the state unchanged.
        loader.show(1);
        assertEquals(AdState.None, loader.getState());

        loader.m_State = AdState.Ready;
        // A loader that is already Ready does not load again: its state stays Ready and its start
        // time stays 0.
        loader.reLoad(record);
        idle();
        assertEquals(AdState.Ready, loader.getState());
        assertEquals(0, loader.getStartLoadTime());

        // Ready, but the ad behind it was never loaded: invalidated, and back to None.
        assertTrue(loader.isInvalidated());
        assertEquals(AdState.None, loader.getState());
        assertFalse(loader.isInvalidated());
    }

    @Test
    public void adLoaderKeepsLoadsSixtySecondsApart() {
        AdLoader loader = loader(1);
        // A load 45 s ago is inside the sixty-second gap, so the loader goes to Loading but does
        // not start yet.
        loader.m_lastTime = System.currentTimeMillis() - 45000L;
        loader.reLoad(record);
        idle();
        assertEquals(AdState.Loading, loader.getState());
        assertFalse(logged("TestLoader", "Start loader UpArpuVideo"));

        AdLoader late = loader(1);
        // At 61 s the gap is over, so the load starts at once and answers Ready after idle().
        late.m_lastTime = System.currentTimeMillis() - 61000L;
        late.reLoad(record);
        idle();
        assertTrue(logged("TestLoader", "Start loader UpArpuVideo"));
        assertEquals(AdState.Ready, late.getState());
    }

    @Test
    public void adLoaderWaitsForInitialisationBeforeLoading() throws InterruptedException {
        final boolean[] initialized = {false};
        AdLoader loader = new AdLoader(new UpArpuVideo(1) {
            public boolean isInitialized() {
                return initialized[0];
            }
        }, "TestLoader");
        loader.reLoad(record);
        // These are real sleeps, so this test takes more than ten seconds.
        Thread.sleep(5500);
        idle();
        assertFalse(logged("TestLoader", "Start loader UpArpuVideo"));

        // Once the source reports initialised, the test expects the start within the next five
        // seconds.
        initialized[0] = true;
        Thread.sleep(5000);
        idle();
        assertTrue(logged("TestLoader", "Start loader UpArpuVideo"));
    }

    @Test
    public void adMgrLoadsAtMostTwoWithinTwentySecondsInRotation() {
        AdMgr mgr = new AdMgr("TestMgr");
        mgr.RegAD(new UpArpuVideo(1));
        mgr.RegAD(new UpArpuVideo(1));
        mgr.RegAD(new UpArpuVideo(1));
        // go starts loader 0 and moves the index to 1. The first autoStartLoader starts loader 1;
        // the second finds two starts within twenty seconds and starts nothing, leaving the index
        // at 2.
        mgr.go(record);
        assertEquals(1, mgr.mLoaderList.getIdx());
        mgr.autoStartLoader();
        mgr.autoStartLoader();
        assertEquals(2, mgr.mLoaderList.getLoaderCount(AdState.Loading));
        assertEquals(AdState.None, mgr.mLoaderList.get(2).getState());
        assertEquals(2, mgr.mLoaderList.getIdx());

        ((AdLoader) mgr.mLoaderList.get(0)).m_lastTime -= 20000L;
        // With loader 0's start pushed twenty seconds back, only one start is left in the window,
        // so loader 2 starts and the index wraps to 0.
        mgr.autoStartLoader();
        assertEquals(3, mgr.mLoaderList.getLoaderCount(AdState.Loading));
        assertEquals(0, mgr.mLoaderList.getIdx());
    }

    @Test
    public void adMgrAnswersTwoWhenTheReadyAdWentInvalid() {
        AdMgr mgr = new AdMgr("TestMgr");
        mgr.RegAD(new UpArpuVideo(1));
        // Setting the callback directly, instead of calling go, means no load starts.
        mgr.m_callback = record;
        ((AdLoader) mgr.mLoaderList.get(0)).m_State = AdState.Ready;
        // The loader claims Ready, but its source never loaded, so the manager logs ShowAd_None2,
        // answers 2 and resets the loader.
        mgr.show(1);
        assertTrue(logged("MobclickAgent", "onEvent ShowAd_None2"));
        assertEquals(2, (int) results.get(0));
        assertEquals(AdState.None, mgr.mLoaderList.get(0).getState());
    }
}
