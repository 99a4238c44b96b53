/*
 * Holds three nullable strings behind plain getters; nothing here parses or checks them, so
 * callers must handle null.
 */
package com.cydevia.api.standings.models;

import android.support.annotation.Nullable;

public class SportsLineStandings {
    @Nullable private String win;
    @Nullable private String division;
    @Nullable private String playoff;

    @Nullable
    public String getWin() {
        return win;
    }

    @Nullable
    public String getDivision() {
        return division;
    }

    @Nullable
    public String getPlayoff() {
        return playoff;
    }
}
