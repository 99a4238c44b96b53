/*
 * Holds season and year for standings subclasses, which assign these package-private fields
 * directly.
 */
package com.handmark.data.standings.models.standings;

public class BaseStandings {
    String season;
    String year;

    BaseStandings() {}

    public String getSeason() {
        return season;
    }

    public String getYear() {
        return year;
    }
}
