/*
 * Fills the inherited mItems list, in display order, with the sort choices for fielding
 * statistics. Each entry is one colon-separated string holding a short code, a display label and a
 * number.
 */
package com.handmark.sportcaster.adapters;

public class FieldingStatsAdapter extends SortStatsAdapter {

    public FieldingStatsAdapter() {
        // The NAME entry is added first, so it is the first choice in the list.
        mItems.add("NAME:Sort by Last Name:0");
        mItems.add("GP:Games Played:65");
        mItems.add("GS:Games Started:72");
        mItems.add("INN:Innings Played:66");
        mItems.add("TC:Total Chances:67");
        mItems.add("PO:Putouts:69");
        mItems.add("A:Assists:21");
        mItems.add("E:Errors:68");
        mItems.add("DP:Double Plays:71");
        mItems.add("TP:Triple Plays:70");
        mItems.add("CS:Caught Stealing:3");
        mItems.add("CERA:Catcher ERA:93");
        mItems.add("CPK:Catcher Pickoffs:92");
        mItems.add("PPK:Pitcher Pickoffs:91");
    }

}
