// Stand-in for the Mux Data SDK (com.mux.stats.sdk), hosted on Mux's own repository and served by
// no registry here. Monitoring records nothing: events reach the SDK and go no further.
package com.mux.stats.sdk.core.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each dispatched event to every listener, in the order they were added. */
public class EventBus {
    private final List<IEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(IEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(IEvent event) {
        if (event == null) {
            return;
        }
        for (IEventListener listener : listeners) {
            listener.handle(event);
        }
    }
}
