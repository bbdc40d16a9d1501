package MD.NJavaBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listeners by event type; dispatchEvent calls every listener added for the event's Type.
 */
public class QWEventDispatcher {
    HashMap<String, ArrayList<ICallbackQWEvent>> m_Listeners = new HashMap<String, ArrayList<ICallbackQWEvent>>();

    public void addEventListener(String type, ICallbackQWEvent listener) {
        ArrayList<ICallbackQWEvent> list = m_Listeners.get(type);
        if (list == null) {
            list = new ArrayList<ICallbackQWEvent>();
            m_Listeners.put(type, list);
        }
        list.add(listener);
    }

    public void removeEventListener(String type, ICallbackQWEvent listener) {
        ArrayList<ICallbackQWEvent> list = m_Listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatchEvent(QWEvent evt) {
        ArrayList<ICallbackQWEvent> list = m_Listeners.get(evt.Type);
        if (list == null) {
            return;
        }
        // A copy, so a listener may remove itself while the event is sent.
        for (ICallbackQWEvent listener : new ArrayList<ICallbackQWEvent>(list)) {
            listener.reCall(evt);
        }
    }
}
