/*
 * Gson model of one golfer's name and ID. The JSON key "playerId" is read into the cbsId field.
 */
package com.cydevia.common.player;

import com.google.gson.annotations.SerializedName;

public class PrimpyGolfer {
    /**
     * Public and non-final, so any code can reassign it.
     */
    public static String POSITION_TIE_PREFIX = "T";
    @SerializedName("playerId")
    private String cbsId;
    private String firstName;
    private String lastName;

    public String getCbsId() {
        return cbsId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
