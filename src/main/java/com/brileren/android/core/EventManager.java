package com.brileren.android.core;

import android.content.SharedPreferences;

import com.brileren.android.configuration.Event;
import com.brileren.android.configuration.EventListener;
import com.brileren.android.util.Logger;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * This class centralizes managing SDK events listeners to monitor internal processes.
 */
public class EventManager {

    private final Constants constants = new Constants();
    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners. Without it, the listener could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener;
    private final Map<Event, List<EventListener>> eventListeners;
    private final Logger logger;

    /**
     * Implements an initializer for the EventManager class.
     *
     * @param logger The {@link Logger} instance
     */
    public EventManager(Logger logger) {
        // Every event starts with an empty list, so a lookup returns null only after a one-shot
        // event has fired and its entry was removed.
        this.eventListeners = new EnumMap<>(Event.class);
        for (Event event : Event.values()) {
            eventListeners.put(event, new ArrayList<>());
        }
        this.logger = logger;
    }

    /**
     * Adds an event listener to the specified event.
     *
     * @param event    The {@link Event} value to which the listener will be added to
     * @param listener The {@link EventListener} to add to the event
     */
    public void addEventListener(Event event, EventListener listener) {
        List<EventListener> listeners = eventListeners.get(event);
        // A listener added for a one-shot event after it has fired is dropped without a message.
        if (listeners != null) {
            listeners.add(listener);
            logger.d("Registered " + event.toString() + " listener " + listener.toString());
        }
    }

    /**
     * Removes an event listener from the specified event.
     *
     * @param event    The {@link Event} value from which the listener will be removed from
     * @param listener The {@link EventListener} to remove from the event
     */
    public void removeEventListener(Event event, EventListener listener) {
        List<EventListener> listeners = eventListeners.get(event);
        if (listeners != null) {
            if (listeners.remove(listener)) {
                logger.d("Removed " + event.toString() + " listener " + listener.toString());
            } else {
                logger.w("Unable to remove " + event.toString()
                        + " listener " + listener.toString() + " not found");
            }
        }
    }

    /**
     * Triggers an event listener.
     *
     * @param event The {@link Event} to trigger
     * @param data  The data parameter of the event handlers
     */
    public void triggerConsentEvent(Event event, String data) {
        List<EventListener> listeners = eventListeners.get(event);
        if (listeners != null) {
            for (EventListener listener : listeners) {
                try {
                    // Each listener is isolated, so one that throws does not stop the rest.
                    // Listeners must not add or remove listeners for the same event from inside
                    // handleEvent, because the list iterator would throw outside this try.
                    listener.handleEvent(data);
                } catch (Exception e) {
                    logger.w("an error occurred triggering " + event + " listener");
                    logger.d(String.valueOf(e));
                }
            }

            // Remove callback
            if (event == Event.CONSENT_READY
                    || event == Event.ADVERTISEMENTS_READY
                    || event == Event.USER_INTERFACE_READY) {
                // The ready events fire once. After the entry is removed, later triggers find no
                // listeners and later registrations are ignored.
                eventListeners.remove(event);
            }
        }
    }

    /**
     * Sets up a shared preference change listener functionality.
     *
     * @param preferenceManager The {@link PreferenceManager} instance
     */
    public void registerChangeListener(final PreferenceManager preferenceManager) {
        // Registers only once per EventManager, however often this is called.
        if (sharedPreferenceChangeListener == null) {
            sharedPreferenceChangeListener =
                    new SharedPreferences.OnSharedPreferenceChangeListener() {
                        @Override
                        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                            // UI readiness needs both a cached menu and a jurisdiction. Consent
                            // and advertisement readiness need a cached property response and a
                            // jurisdiction, or a saved consent record. Whichever of a pair arrives
                            // second triggers the event.
                            if (s.equals(constants.CACHED_MENU_RESPONSE_KEY)) {
                                // The update event goes out before USER_INTERFACE_READY, so
                                // listeners see the new menu first.
                                triggerConsentEvent(Event.MENU_RESPONSE_UPDATED,
                                        preferenceManager.getCachedMenuResponse());
                                if (sharedPreferences.contains(constants.JURISDICTION_KEY)) {
                                    triggerConsentEvent(Event.USER_INTERFACE_READY, null);
                                }
                            } else if (s.equals(constants.JURISDICTION_KEY)) {
                                if (sharedPreferences.contains(constants.CACHED_MENU_RESPONSE_KEY)) {
                                    triggerConsentEvent(Event.USER_INTERFACE_READY, null);
                                }
                                if (sharedPreferences.contains(constants.CACHED_PROPERTY_RESPONSE_KEY)) {
                                    triggerConsentEvent(Event.CONSENT_READY, null);
                                    triggerConsentEvent(Event.ADVERTISEMENTS_READY, null);
                                }
                            } else if (s.equals(constants.CACHED_PROPERTY_RESPONSE_KEY)) {
                                triggerConsentEvent(Event.PROPERTY_RESPONSE_UPDATED,
                                        preferenceManager.getCachedPropertyResponse());
                                if (sharedPreferences.contains(constants.JURISDICTION_KEY)) {
                                    triggerConsentEvent(Event.CONSENT_READY, null);
                                    triggerConsentEvent(Event.ADVERTISEMENTS_READY, null);
                                }
                            } else if (s.equals(constants.CONSENT_KEY)) {
                                // A saved consent is sufficient on its own, matching
                                // Consent.isReady.
                                triggerConsentEvent(Event.CONSENT_READY, null);
                                triggerConsentEvent(Event.ADVERTISEMENTS_READY, null);
                            }
                        }
                    };
            SharedPreferences sharedPreferences = preferenceManager.getSharedPreferences();
            sharedPreferences.registerOnSharedPreferenceChangeListener(
                    sharedPreferenceChangeListener);
        }
    }

}
