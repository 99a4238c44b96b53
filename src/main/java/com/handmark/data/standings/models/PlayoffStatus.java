/*
 * Lists five kinds of clinched playoff status plus NONE.
 */
package com.handmark.data.standings.models;

public enum PlayoffStatus {
    CLINCHED_HOMEFIELD,
    CLINCHED_WILDCARD,
    CLINCHED_DIVISION,
    CLINCHED_CONFERENCE,
    CLINCHED_PLAYOFF_SPOT,
    NONE;
}
