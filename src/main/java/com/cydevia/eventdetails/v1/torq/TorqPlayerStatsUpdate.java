/*
 * Player stats update; isType returns true for every flag value passed.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqPlayerStatsUpdate extends TorqUpdateBase {
    @Override
    public boolean isType(int whichType) {
        return true;
    }
}
