/*
 * Scores update with one flag, SCORE_CHANGE, tested through the type bitmask.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqScoresUpdate extends TorqUpdateBase {
    public static final int SCORE_CHANGE = 1;
}
