/*
 * Gson model of an error payload whose body holds a list of exceptions; getException returns the
 * msg of the first entry only, or null when the body, the list, the first entry or its message is
 * missing.
 */
package com.cydevia.fantasy.brackets.common.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    public String getException() {
        if ( body != null && body.exceptions != null && !body.exceptions.isEmpty() ) {
            Exception ex = body.exceptions.get( 0 );
            return ex == null ? null : ex.msg;
        }

        return null;
    }

    private Body body;

    private class Body {

        @SerializedName("exceptions")
        private List< Exception > exceptions = null;

    }

    public class Exception {

        @SerializedName("type")
        public String type;
        @SerializedName("msg")
        public String msg;

    }

}
