package com.cydevia.common.primpy.model.player.playerstats

import com.cydevia.data.Constants

data class PlayerStatsTeamModel(
        val teamId: Int?,
        val nickName: String?,
        val mediumName: String?,
        val leagueId: Int?,
        val location: String?,
        val abbrev: String?) {

    /**
     * Composes the team name with the proper information given the context of what league
     * it is in. College and soccer leagues use the medium name instead of the location.
     */
    fun getPreferredLongName(): String {
        var location: String
        // College and soccer leagues use mediumName alone; a null leagueId takes the other branch.
        if (this.leagueId != null && (Constants.isCollegeLeague(this.leagueId) || Constants.isSoccerLeague(Constants.leagueFromCbsId(this.leagueId)))) {
            // No location is needed for this.
            location = mediumName ?: ""
        } else {
            location = this.location ?: this.mediumName ?: ""
        }

        // With "Boston" and "Celtics" this gives "Boston Celtics"; trim drops the trailing space
        // when nickName is null.
        return ((if (location.isNotEmpty()) "$location " else location) + (this.nickName ?: "")).trim()
    }
}
