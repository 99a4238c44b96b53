/*
 * Read-only holder for one conference id, with no setter or constructor assigning it here.
 */
package com.cydevia.common.team;

public class PrimpyConference {
    private int conferenceId;

    public int getConferenceId() {
        return conferenceId;
    }
}
