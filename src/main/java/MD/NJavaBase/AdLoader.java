/*
 * Drives one ad through the states None, Loading, Ready and Showing. reLoad starts only from None
 * and polls every 5 s until the ad is initialized. doLoad keeps loads at least 60 s apart, and
 * doLoad2 calls reloadAd with a callback that turns result codes into state changes. Timer and
 * callback work is posted to the activity's UI thread with runOnUiThread, so state changes from
 * timers and callbacks are made on that thread. When the ad closes, the callback stored by reLoad
 * gets 0 if a reward arrived during that show and 1 otherwise.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AdLoader implements ILoader {
    String Tag = "VideoAdLoader";
    AdState m_State = AdState.None;
    int m_channel = 0;
    /**
     * Set by result code 2 and read on close; cleared on each show, so a reward from an earlier
     * show does not count again.
     */
    boolean m_NeedReward = false;
    /**
     * Time the last load actually started, or 0 before any; used both for the 60 s spacing and by
     * AdMgr's 20 s running check.
     */
    long m_lastTime = 0;
    IAd m_ad;
    ICallbackInt m_callback;

    public AdLoader(IAd ad, String tag) {
        m_ad = ad;
        Tag = tag;
    }
    public int getPriority() {
        return m_ad.getPriority();
    }

    public IAd getAD() { return m_ad; }

    public AdState getState() {
        return m_State;
    }

    /**
     * Only a Ready ad is asked. Dropping an invalidated ad back to None lets AdMgr's periodic
     * check pick it up and load it again.
     */
    public boolean isInvalidated() {
        if(m_State != AdState.Ready){
            return false;
        }
        boolean invalidated = m_ad.isInvalidated();
        if(invalidated) {
            m_State = AdState.None;
        }
        return invalidated;
    }

    public void show(int channel) {
        if(m_State != AdState.Ready) {
            return;
        }
        m_State = AdState.Showing;
        // The channel is kept until close, where it becomes part of the tracked reward event name.
        m_channel = channel;
        m_NeedReward = false;
        m_ad.show();
    }

    public void reLoad(ICallbackInt callback) {
        if(m_State != AdState.None) {
            Log.d(Tag, "skip reload video!");
            return;
        }
        // Loading is set at once, even while waiting for initialization, so AdMgr will not choose
        // this loader again in the meantime.
        m_State = AdState.Loading;
        m_callback = callback;
        if(m_ad.isInitialized()) {
            doLoad();
        } else {
            final Timer timer = new Timer();

            class task extends TimerTask {
                Timer m_timer;
                public task(Timer t) { m_timer = t;}
                public void run() {
                    class reloadRunnable implements Runnable{
                        public void run() {
                            if(m_ad.isInitialized()){
                                m_timer.cancel();
                                doLoad();
                            }
                        }
                    }
                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                }
            }

            // First check after 5 s, then every 5 s; the timer is cancelled only once
            // initialization is seen.
            timer.schedule(new task(timer) , 5000 , 5000);
        }
    }

    public long getStartLoadTime() {
        return m_lastTime;
    }

    /**
     * Example: last start at 0 (first load) gives a huge elapsed time and a negative t, so it
     * loads now. If the last start was 45000 ms ago, t is 15000 and the load waits 15 s. If it was
     * 59500 ms ago, t is 500, which is not above 1000, so it loads now.
     */
    void doLoad() {
        long now = System.currentTimeMillis();
        long elapsedTime = now - m_lastTime;
        // keep at least 60 seconds between two loads
        long t = 60000L - elapsedTime;
        if(t > 1000 ) {
            Timer reloadTimer = new Timer();

            class overTimeTask extends TimerTask {
                public void run() {
                    class reloadRunnable implements Runnable{
                        public void run() {
                            // The start time is taken when the delayed load really begins, not
                            // when it was scheduled.
                            m_lastTime = System.currentTimeMillis();
                            doLoad2();
                        }
                    }
                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                    reloadTimer.cancel();
                }
            }
            reloadTimer.schedule(new overTimeTask(), t);
        } else {
            m_lastTime = now;
            doLoad2();
        }
    }
    void doLoad2() {
        Timer reloadTimer = null ;
        // If no result reaches the callback within 60 s, the state returns to None so the loader
        // can be retried. Any result cancels this timer first.
        if (m_ad.needCheckLoadOvertime() ) {
            reloadTimer = new Timer();
            class overTimeTask extends TimerTask {
                public void run() {
                    class reloadRunnable implements Runnable{
                        public void run() {
                            Log.d(Tag, "load overtime!");
                            m_State = AdState.None;
                        }
                    }
                    NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
                    cancel();
                }
            }
            reloadTimer.schedule(new overTimeTask(), 60000L);
        }

        Log.d(Tag, String.format("Start loader %s", this.getAD().adName()));

        class loadAdCallback implements ICallbackInt {
            Timer m_overTimer;
            public loadAdCallback(Timer overTimer) {
                m_overTimer = overTimer;
            }
            public void reCall(final int result) {
                class callbackRunnable implements Runnable{
                    public void run() {
                        if(m_overTimer != null) {
                            m_overTimer.cancel();
                            m_overTimer = null;
                        }
                        // 0: ready, 2: reward, 3: close, others: load error
                        switch (result){
                            case 0:{
                                Log.d(Tag, String.format("ad ready %s", m_ad.adName()));
                                m_State = AdState.Ready;
                                break;
                            }
                            case 2:{
                                Log.d(Tag, String.format("ad reward %s", m_ad.adName()));
                                m_NeedReward = true;
                                break;
                            }
                            case 3:{
                                Log.d(Tag, String.format("ad close %s", m_ad.adName()));
                                m_State = AdState.None;
                                if(m_NeedReward) {
                                    // An ad named Foo closed after a reward on channel 3 tracks
                                    // the event Foo_3.
                                    NJavaBase.trackEvent(String.format("%s_%d", m_ad.adName(),m_channel));
                                    m_callback.reCall(0);
                                } else {
                                    m_callback.reCall(1);
                                }
                                break;
                            }
                            default:{
                                Log.d(Tag, String.format("ad load error %s", m_ad.adName()));
                                m_State = AdState.None;
                                break;
                            }
                        }
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new callbackRunnable());	
            }
        }
        m_ad.reloadAd(new loadAdCallback(reloadTimer));
    }
}
