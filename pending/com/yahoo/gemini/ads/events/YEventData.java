package com.yahoo.gemini.ads.events;

/**
 * Data object for basic event data and it's related functionality
 *
 */

public class YEventData {

    /**
     * The type plays no part in the size reported by getEventSizeInBytes().
     */
    private String mEventType;
    private String mEventUrl;

    /**
     * Get method for event URL
     *
     * @return Event URL
     */
    public String getEventUrl() {
        return mEventUrl;
    }

    /**
     * Set method for event URL
     *
     * @param eventUrl
     *            Event URL to set for this event
     */
    public void setEventUrl(final String eventUrl) {
        mEventUrl = eventUrl;
    }

    /**
     * Constructor to create the YEventData from given data.
     *
     * @param eventType
     *            Event type in string
     * @param eventUrl
     *            Event URL in string
     */
    public YEventData(final String eventType, final String eventUrl) {
        mEventType = eventType;
        mEventUrl = eventUrl;
    }

    /**
     * Method to retrieve the event type
     *
     * @return Event type
     */
    public String getEventType() {
        return mEventType;
    }

    /**
     * Method to return the storage size of the event in bytes
     *
     * @return Storage size of the event in bytes
     */
    public int getEventSizeInBytes() {
        // Counts String characters. For example, a 40-character URL gives 40, and a null URL gives
        // 0.
        return mEventUrl == null ? 0 : mEventUrl.length();
    }

}
