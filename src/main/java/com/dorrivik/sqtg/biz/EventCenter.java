/*
 * Delivers in-app events by type: registEvent files a listener under an EventType, and sendType
 * posts a task to the main looper that calls the listeners filed under that type. The list is read
 * when the task runs, so a listener added or removed between the send and the run counts by its
 * state at run time. Registration changes the map directly, without posting.
 */
package com.dorrivik.sqtg.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件分发。sendType may be called from any thread; listeners always run on the main
 * thread, in send order.
 */
public class EventCenter {
    public enum EventType {
        EVT_LOGIN, EVT_LOGOUT, EVT_TOHOME, EVT_TOKEN_INVALID, EVT_FINISH_ACTIVITY
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void registEvent(EventListener l, EventType t) {
        List<EventListener> ls = listeners.get(t);
        if (ls == null) {
            listeners.put(t, ls = new ArrayList<>());
        }
        // There is no duplicate check, so a listener added twice gets each event twice.
        ls.add(l);
    }

    public void unregistEvent(EventListener l, EventType t) {
        List<EventListener> ls = listeners.get(t);
        if (ls != null) {
            // remove drops only the first equal entry and does nothing for an unknown listener.
            ls.remove(l);
        }
    }

    public void sendType(EventType t) {
        // All listeners of one send share this event object, including its public type field.
        HcbEvent event = new HcbEvent(t);
        handler.post(() -> {
            List<EventListener> ls = listeners.get(t);
            // A copy: listeners may unregister or finish while the event is delivered.
            if (ls != null) {
                for (EventListener l : new ArrayList<>(ls)) {
                    l.onEvent(event);
                }
            }
        });
    }
}
