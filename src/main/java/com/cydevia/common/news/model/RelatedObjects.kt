/*
 * Holds the teams and players an item relates to, read by Gson from the JSON keys "team" and
 * "player". relatesToTeam matches an ID against the team list, and playerThumbnailUrl exposes the
 * first player's image.
 */
package com.cydevia.common.news.model

import com.cydevia.leaguesections.news.ui.model.RelatedPlayer
import com.google.gson.annotations.SerializedName

class RelatedObjects {
    @SerializedName("team")
    val relatedTeams: List<Team>? = null

    @SerializedName("player")
    private val players: List<RelatedPlayer>? = null
    fun relatesToTeam(id: String?): Boolean {
        // Null or blank IDs never match, even against a team whose id is blank.
        if (relatedTeams == null || id == null || id.isBlank()) {
            return false
        }
        for (team in relatedTeams) {
            if (id == team.id) {
                return true
            }
        }
        return false
    }

    val playerThumbnailUrl: String?
        get() = if (players != null && players.isNotEmpty()) {
            players[0].image
        } else {
            null
        }

    inner class Team {
        val id: String? = null
    }
}
