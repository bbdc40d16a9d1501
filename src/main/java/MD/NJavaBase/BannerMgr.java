/*
 * Keeps the banner sources registered at start-up, asks each to load once in go, and tracks which
 * of them last answered success. show then puts the view of the best loaded source at the bottom
 * of the activity's content, and hide only makes it invisible. Load answers and show calls meet in
 * m_Loaded, so show finds nothing until some callback has answered 0. A view, once attached, stays
 * attached and is only switched between visible and gone.
 */
package MD.NJavaBase;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Loads every registered banner once and shows the highest-priority loaded one at the bottom of
 * the screen.
 */
public class BannerMgr {
    static String Tag = "BannerMgr";
    static BannerMgr s_Instance;

    /**
     * Every registered source, in registration order; go only walks this list, so RegAD has to
     * come before go.
     */
    ArrayList<IBanner> m_Banners = new ArrayList<IBanner>();
    /**
     * Sources whose latest load answered 0.
     */
    ArrayList<IBanner> m_Loaded = new ArrayList<IBanner>();
    View m_Shown;

    public static BannerMgr I() {
        if (s_Instance == null) {
            s_Instance = new BannerMgr();
        }
        return s_Instance;
    }

    public void RegAD(IBanner banner) {
        m_Banners.add(banner);
    }

    public void go() {
        for (final IBanner banner : m_Banners) {
            banner.reloadAd(new ICallbackInt() {
                public void reCall(int result) {
                    Log.d(Tag, String.format("%s load result %d", banner.adName(), result));
                    // Removing first means a second success lists a source only once, and a later
                    // failure drops it.
                    m_Loaded.remove(banner);
                    if (result == 0) {
                        m_Loaded.add(banner);
                    }
                }
            });
        }
    }

    public boolean show(int channel) {
        IBanner best = null;
        for (IBanner banner : m_Loaded) {
            // Strict > keeps the earliest loaded of equal priorities: with loaded priorities 1, 3,
            // 3 the first 3 is shown.
            if (best == null || banner.getPriority() > best.getPriority()) {
                best = banner;
            }
        }
        if (best == null) {
            Log.d(Tag, "no banner loaded");
            return false;
        }
        hide();
        m_Shown = best.getView();
        // The view is attached only the first time: full width, its own layout height,
        // bottom-aligned.
        if (m_Shown.getParent() == null) {
            NJavaBase.getActivity().addContentView(m_Shown, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, m_Shown.getLayoutParams().height, Gravity.BOTTOM));
        }
        m_Shown.setVisibility(View.VISIBLE);
        return true;
    }

    public void hide() {
        if (m_Shown != null) {
            // The view stays in the layout, so the next show only has to make it visible again.
            m_Shown.setVisibility(View.GONE);
        }
    }
}
