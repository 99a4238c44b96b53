package com.cydevia.fantasy.brackets.common;

import com.google.gson.annotations.SerializedName;

/**
 * One warning that a fantasy brackets response carries beside its body; callers report its
 * message (see ISupportWarnings).
 */
public class Warning {
    @SerializedName( "message" )
    String message;

    public String getMessage() {
        return message;
    }
}
