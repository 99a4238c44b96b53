/*
 * One adapter row: home and away actions, an icon (0 means none) and flags.
 */
package com.cydevia.eventdetails.v1.soccer;

import com.cydevia.data.sports.SportsAction;

class ScoringItem
{
    int resid = 0;
    boolean isPenalty = false;
    boolean isScore = false;
    boolean isOwngoal = false;
    SportsAction hAction;
    SportsAction aAction;
}
