/*
 * Six constants: five clinch outcomes and NONE for nothing clinched.
 */
package com.cydevia.api.standings.models;

public enum PlayoffStatus {
    CLINCHED_HOMEFIELD,
    CLINCHED_WILDCARD,
    CLINCHED_DIVISION,
    CLINCHED_CONFERENCE,
    CLINCHED_PLAYOFF_SPOT,
    NONE;
}
