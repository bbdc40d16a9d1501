/*
 * Owns all ad loaders and keeps them loading in the background. Register ads with RegAD before go,
 * since go does nothing on an empty list. go stores the result callback and runs autoStartLoader
 * at once and then every second on the UI thread. show takes a Ready loader. The same callback
 * goes to each loader on reload and also gets 2 from show when nothing can be shown.
 */
package MD.NJavaBase;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AdMgr {
    final String Tag;
    LoaderList mLoaderList = new LoaderList();
    ICallbackInt m_callback;
    final int MAX_RUNING = 2;
    public AdMgr(String tag){
        this.Tag = tag;
    }

    public void RegAD(final IAd ad) {
        AdLoader loader = new AdLoader(ad, Tag + "Loader");
        mLoaderList.RegAD(loader);
    }

    public void go(final ICallbackInt callback) {
        if (mLoaderList.size() < 1) {
            return;
        }
        m_callback = callback;

        autoStartLoader();

        Timer reloadTimer = new Timer();
        class overTimeTask extends TimerTask {
            public void run() {
                class reloadRunnable implements Runnable {
                    public void run() {
                        autoStartLoader();
                    }
                }
                NJavaBase.getActivity().runOnUiThread(new reloadRunnable());
            }
        }
        reloadTimer.schedule(new overTimeTask(), 1000, 1000);
    }

    public void show(int channel) {
        AdLoader loader = (AdLoader) mLoaderList.getLoader(AdState.Ready);
        if (loader == null) {
            Log.d(Tag, "ShowAd_None");
            NJavaBase.trackEvent("ShowAd_None");
            // Code 2 tells the caller no ad was shown, as distinct from the 0 and 1 sent by a
            // loader on close.
            m_callback.reCall(2);
            return;
        } else if(loader.isInvalidated()) {
            Log.d(Tag, "ShowAd_None2");
            NJavaBase.trackEvent("ShowAd_None2");
            m_callback.reCall(2);
            return;
        }
        String evtName = String.format("ShowAd_%s", loader.getAD().adName());
        Log.d(Tag, evtName);
        NJavaBase.trackEvent(evtName);
        loader.show(channel);
    }

    /**
     * Only loaders that began a load within the last 20 s count as running. One still waiting for
     * initialization or for the 60 s gap has an older start time and is not counted. Example: two
     * Loading loaders, started 5 s and 25 s ago, give a count of 1, so one more idle loader
     * starts.
     */
    void autoStartLoader() {
        long now = System.currentTimeMillis();

        // loaders still loading within the last 20 seconds
        int count = 0;
        for (int i = 0; i < mLoaderList.size(); i++) {
            AdLoader curr = (AdLoader) mLoaderList.get(i);
            if (curr.getState() == AdState.Loading && ((now - curr.getStartLoadTime()) < 20000L)) {
                ++count;
            }
        }
        if (count < MAX_RUNING) {
            AdLoader idleLoader = (AdLoader) mLoaderList.getLoader(AdState.None);
            if (idleLoader != null) {
                int idx = mLoaderList.getLoaderIdx(idleLoader);
                // Advancing the cursor past the chosen loader makes the next search start after
                // it, so idle loaders are tried in turn.
                mLoaderList.moveIdx(idx);
                idleLoader.reLoad(m_callback);
            }
        }
    }
}
