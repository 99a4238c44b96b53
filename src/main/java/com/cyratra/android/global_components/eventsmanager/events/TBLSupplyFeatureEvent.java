package com.cyratra.android.global_components.eventsmanager.events;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratra.android.global_components.network.TBLNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for supply features.
 * These events are NOT sent via HTTP.
 * 
 * Dispatch them with TBLEventsManager.sendSupplyFeatureEvent() or TBLSupplyFeatureEventHandler.
 */
public class TBLSupplyFeatureEvent extends TBLEvent {

    // ==================== Bridge Keys ====================
    public static final String BRIDGE_KEY_EVENT_TYPE = "eventType";
    /**
     * These bridge keys are camelCase, while the payload keys below are snake_case. The two sets
     * are not interchangeable.
     */
    public static final String BRIDGE_KEY_EVENT_STATE = "eventState";
    public static final String BRIDGE_KEY_EVENT_VALUE = "eventValue";
    public static final String BRIDGE_KEY_EVENT_MESSAGE = "eventMessage";
    public static final String BRIDGE_KEY_EVENT_KEY = "eventKey";
    public static final String BRIDGE_KEY_EVENT_SCOPE = "eventScope";

    // ==================== JSON Keys (for payload structure) ====================
    private static final String JSON_KEY_EVENT_TYPE = "event_type";
    private static final String JSON_KEY_EVENT_STATE = "event_state";
    private static final String JSON_KEY_EVENT_VALUE = "event_value";
    private static final String JSON_KEY_EVENT_MSG = "event_msg";
    private static final String JSON_KEY_EVENT_KEY = "event_key";
    private static final String JSON_KEY_EVENT_SCOPE = "event_scope";

    // ==================== Event Types ====================
    
    /**
     * Event type for when the SDK's configuration is ready.
     */
    public static final String EVENT_TYPE_SDK_CONFIG_READY = "SDK_CONFIG_READY";
    
    /**
     * Event type for SDK fetch requests.
     */
    public static final String EVENT_TYPE_SDK_FETCH_REQUEST = "SDK_FETCH_REQUEST";

    // ==================== Event States ====================
    
    /**
     * Indicates that the SDK has reported an action.
     */
    public static final String EVENT_STATE_REPORTED = "REPORTED";

    // ==================== Value Keys ====================
    
    /**
     * Key for storing request status in value content.
     */
    public static final String VALUE_KEY_STATUS = "status";
    
    /**
     * Key for storing request duration in value content.
     */
    public static final String VALUE_KEY_DURATION = "duration";
    
    /**
     * Key for storing initialization sync state in value content.
     */
    public static final String VALUE_KEY_IS_INIT_SYNC = "is_init_sync";
    
    /**
     * Key for storing trigger type in value content.
     */
    public static final String VALUE_KEY_TRIGGER = "trigger";

    // ==================== Event Fields ====================
    
    private final String mEventType;
    /**
     * All fields are final and set only in the constructor, so an event never changes after
     * creation.
     */
    private final String mEventState;
    private final String mEventValue;
    private final String mEventMsg;
    private final String mEventKey;
    private final String mEventScope;

    /**
     * Creates a TBLSupplyFeatureEvent with all fields, including a custom scope.
     */
    public TBLSupplyFeatureEvent(@NonNull String eventType, @NonNull String eventState, 
                                @NonNull String eventValue, @Nullable String eventMsg, 
                                @Nullable String eventKey, @Nullable String eventScope) {
        // Every instance reports the base event name "supply_feature", whatever its event type.
        super("supply_feature");
        mEventType = eventType;
        mEventState = eventState;
        mEventValue = eventValue;
        mEventMsg = eventMsg;
        mEventKey = eventKey;
        mEventScope = eventScope;
    }

    /**
     * Creates a TBLSupplyFeatureEvent with default scope (global).
     * For custom scope, use the constructor with eventScope parameter directly.
     * 
     * @param eventType The event type (e.g., EVENT_TYPE_SDK_CONFIG_READY)
     * @param eventState The event state (e.g., EVENT_STATE_REPORTED)
     * @param eventValue The event value as a JSON string
     */
    public TBLSupplyFeatureEvent(@NonNull String eventType, @NonNull String eventState, @NonNull String eventValue) {
        // Sets message and key to null and scope to "global". As a result, extendedToJson writes
        // only type, state and value.
        this(eventType, eventState, eventValue, null, null, "global");
    }

    @Override
    public boolean isValid() {
        // Only type and state are checked. An empty event value still counts as valid.
        return !TextUtils.isEmpty(mEventType) && !TextUtils.isEmpty(mEventState);
    }

    /**
     * Always throws. Any code path that routes this event through the HTTP sender fails with
     * UnsupportedOperationException.
     */
    @Override
    public void extendedSendEvent(@NonNull TBLNetworkManager networkManager, SendEventCallback sendEventCallback) {
        // TBLSupplyFeatureEvent is NOT sent via HTTP
        // This method should never be called for this event type
        throw new UnsupportedOperationException(
            "TBLSupplyFeatureEvent is not sent via HTTP. " +
            "Use TBLEventsManager.sendSupplyFeatureEvent() or TBLSupplyFeatureEventHandler instead."
        );
    }

    // ==================== Getters ====================
    
    @Nullable
    public String getEventType() {
        return mEventType;
    }

    @Nullable
    public String getEventState() {
        return mEventState;
    }

    @Nullable
    public String getEventValue() {
        return mEventValue;
    }

    @Nullable
    public String getEventMsg() {
        return mEventMsg;
    }

    @Nullable
    public String getEventKey() {
        return mEventKey;
    }

    @Nullable
    public String getEventScope() {
        return mEventScope;
    }

    @Override
    public JSONObject extendedToJson(JSONObject json) throws JSONException {
        // Type, state and value are always written. Message and key are written only when
        // non-null.
        json.put(JSON_KEY_EVENT_TYPE, mEventType);
        json.put(JSON_KEY_EVENT_STATE, mEventState);
        json.put(JSON_KEY_EVENT_VALUE, mEventValue);
        if (mEventMsg != null) {
            json.put(JSON_KEY_EVENT_MSG, mEventMsg);
        }
        if (mEventKey != null) {
            json.put(JSON_KEY_EVENT_KEY, mEventKey);
        }
        // The scope is omitted only when it is exactly "global", so a payload without event_scope
        // means global. Any other string, including "Global", is written.
        if ("global".equals(mEventScope) == false) {
            json.put(JSON_KEY_EVENT_SCOPE, mEventScope);
        }
        return json;
    }

    /**
     * The incoming JSON is ignored, and this instance is returned as it was built.
     */
    @Override
    public TBLEvent extendedFromJson(JSONObject json) {
        // TBLSupplyFeatureEvent is not meant to be deserialized from JSON
        // Return this instance unchanged
        return this;
    }
}
