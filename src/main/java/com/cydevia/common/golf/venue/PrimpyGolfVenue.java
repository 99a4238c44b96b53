/*
 * Gson fills the venue's name, place and meta block, which are read back through getters only; any
 * field missing from the response stays null.
 */
package com.cydevia.common.golf.venue;

import com.google.gson.annotations.SerializedName;

/**
 * A golf course of an event as the scores service returns it.
 */
public class PrimpyGolfVenue {
    private String name;
    private String city;
    private String state;
    private String country;
    /**
     * Read from the JSON key "meta" rather than from the field name.
     */
    @SerializedName("meta")
    private GolfVenueMeta metaData;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public GolfVenueMeta getMetaData() {
        return metaData;
    }
}
