/*
 * Keeps loaders sorted by descending priority, with equal priorities in registration order. A
 * cursor, m_idx, sets where round-robin searches begin. getLoader scans from the cursor and wraps
 * around, and moveIdx moves the cursor on after a loader is used.
 */
package MD.NJavaBase;

import java.util.ArrayList;

public class LoaderList {
    int m_idx = 0;
    ArrayList<ILoader> m_LoaderList = new ArrayList<ILoader>();

    /**
     * Appends if the list is empty or the last loader has higher priority. Otherwise it walks back
     * past the lower priorities and inserts after the nearest entry that is not lower. Example:
     * [5,3,1] plus 3 stops at index 1 and gives [5,3,3,1]. Adding 9 reaches i = -1 and inserts at
     * 0.
     */
    public void RegAD(final ILoader loader) {
        final int priority = loader.getPriority();
        do {
            if (m_LoaderList.size() == 0) {
                break;
            }
            ILoader last = m_LoaderList.get(m_LoaderList.size() - 1);
            if (last.getPriority() > priority) {
                break;
            }

            int i = m_LoaderList.size() - 1;
            for (; i >= 0; --i) {
                ILoader curr = m_LoaderList.get(i);
                if (curr.getPriority() < priority) {
                    continue;
                }
                break;
            }
            m_LoaderList.add(i+1, loader);
            return;
        } while (false);
        m_LoaderList.add(loader);
    }

    public int getLoaderCount(final AdState st) {
        int c = 0;
        for(int i = 0; i < m_LoaderList.size(); i++) {
            ILoader curr = m_LoaderList.get(i);
            if(curr.getState() == st) {
                c++;
            }
        }
        return c;
    }

    /**
     * Checks at most size() entries. Example: size 3 and cursor 2 gives the order 2, 0, 1, then
     * null if none match.
     */
    public ILoader getLoader(final AdState st) {
        int idx = m_idx;
        int count = 0;
        while(true) {
            ILoader curr = m_LoaderList.get(idx);
            if(curr.getState() == st) {
                return curr;
            }
            idx = nextIdx(idx);
            ++count;
            if(count >= m_LoaderList.size()) {
                return null;
            }
        }
    }

    /**
     * Matches by reference, and returns 0 when the loader is not in the list.
     */
    public int getLoaderIdx(ILoader loader) {
        for(int i = 0; i < m_LoaderList.size(); i++) {
            ILoader curr = m_LoaderList.get(i);
            if(curr == loader) {
                return i;
            }
        }
        return 0;
    }
    public void moveIdx(int idx) {
        m_idx = nextIdx(idx);
    }
    public int nextIdx(int idx) {
        ++idx;
        if(idx >= m_LoaderList.size()) {
            idx = 0;
        }
        return idx;
    }

    public int size() {
        return m_LoaderList.size();
    }

    public ILoader get(int i) {
        return m_LoaderList.get(i);
    }

    public int getIdx() {
        return m_idx;
    }
}
