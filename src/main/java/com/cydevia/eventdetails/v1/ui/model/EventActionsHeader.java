/*
 * Builds the display label for a header of event actions. A non-null label is returned as given.
 * Otherwise the period is formatted by a switch on the integer code in leagueint, choosing a
 * period, half, overtime, shootout, extra-time or empty label, and the result is upper-cased.
 */
package com.cydevia.eventdetails.v1.ui.model;

import com.cydevia.utils.Utils;

/**
 * Model class for Play Header
 **/

public class EventActionsHeader {
    public String label;
    public int aType;
    public int period;
    public int regulation_periods;
    public int leagueint;
    public boolean isPostSeason = false;

    public String getLabel(){
        // An explicit label is returned before the upper-casing at the end, so its case is kept as
        // set.
        if(this.label != null){
            return this.label;
        }

        // This value is kept for any leagueint code without a case, and for case-2 branches that
        // assign nothing. For example, a postseason period 9 with regulation_periods 3 gives
        // overtime 6, which keeps this value.
        String result = Utils.formatPeriodShort(period, regulation_periods);
        switch(leagueint){
            case 0:
            case 1:
                // Periods below 5 are tested before the overtime check. With regulation_periods 4,
                // period 5 gives OVERTIME and period 6 falls to the last branch with 4.
                if(period < 5){
                    result = Utils.formatPeriodShort(period, 8);
                } else if(period - regulation_periods == 1){
                    result = "OVERTIME";
                } else {
                    result = Utils.formatPeriodShort(period, 4);
                }
                break;
            case 2:
                if(period > 3){
                    // For example, period 5 with regulation_periods 3 gives 2, which is SHOOTOUT
                    // in the regular season and 2ND OVERTIME in the postseason. Values of 1 or
                    // less, including zero or negative ones, give OVERTIME.
                    int overtime = period - regulation_periods;
                    if(overtime <= 1){
                        result = "OVERTIME";
                    } else if(!isPostSeason){
                        result = "SHOOTOUT";
                    } else {
                        switch(overtime) {
                            case 2:
                                result = "2ND OVERTIME";
                                break;
                            case 3:
                                result = "3RD OVERTIME";
                                break;
                            case 4:
                                result = "4TH OVERTIME";
                                break;
                            case 5:
                                result = "5TH OVERTIME";
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Periods 1 to 3 keep the formatted value from above, followed by " Period".
                    result = result + " Period";
                }
                break;
            case 3:
                result = "";
                break;
            case 4:
            case 5:
            case 6:
                // Only regulation_periods of 4 or 2 get the quarter or half forms. Any other count
                // goes straight to the OVERTIME check or to formatting with regulation_periods.
                if (regulation_periods == 4 && period < 5) {
                    result = Utils.formatPeriodShort(period, 8);
                } else if (regulation_periods == 2 && period < 3) {
                    result = Utils.formatPeriodShort(period, 8) + " Half";
                } else if(period - regulation_periods == 1){
                    result = "OVERTIME";
                } else {
                    result = Utils.formatPeriodShort(period, regulation_periods);
                }
                break;
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 32: // halves, then extra time, then penalties
                // These codes ignore regulation_periods. Periods 1 and 2 are halves, 3 and 4
                // become EXTRA TIME 1 and 2, and 5 or more is PENALTY SHOOTOUT.
                if (period < 3)
                    result = Utils.formatPeriodShort(period, 8) + " Half";
                else if (period < 5)
                    result = "EXTRA TIME " + (period - 2);
                else
                    result = "PENALTY SHOOTOUT";
                break;
            default:
                break;
        }

        // Upper-casing turns suffixes such as " Half" into " HALF"; the empty case-3 label stays
        // empty.
        return result.toUpperCase();
    }
}
