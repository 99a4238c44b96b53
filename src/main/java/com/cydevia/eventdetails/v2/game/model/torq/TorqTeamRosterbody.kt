/*
 * Holds an optional list of team rosters that only this class can assign.
 */
package com.cydevia.eventdetails.v2.game.model.torq

import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster

import java.util.ArrayList

class TorqTeamRosterbody {
    var rosters: ArrayList<TeamRoster>? = null
        private set
}
