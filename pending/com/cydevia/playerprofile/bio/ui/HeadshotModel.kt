/*
 * Builds the headshot row of the player bio list from a profile payload and computes every
 * displayed value once, in the init block. The current team id is resolved first because both logo
 * lookups read it. The subtext, flag and logo each depend on leagueId, so for many leagues some of
 * them stay null. Diffing uses playerId as identity and compares all displayed strings to detect
 * content changes.
 */
package com.cydevia.playerprofile.bio.ui

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.primpy.model.playerstats.PlayerTeamAssociation
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.url.PlayerImageUrl
import com.cysario.sclib.R

class HeadshotModel(val leagueId: Int, profile: PlayerProfilePayload, private val teamAssociation: PlayerTeamAssociation?): PlayerBioRecyclerAdapter.IPlayerBioItem {
    /**
     * Team id resolved from the profile's team associations and read by both logo lookups.
     */
    private val currentTeamId: String?
    val playerId: String?
    val playerName: String?
    val playerImageUrl: String?
    val teamLogoImageUrl: String?
    val playerCountryImageUrl: String?
    val playerSubText: String?

    init {
        currentTeamId = PlayerBioHelper.getCurrentTeamId(profile.playerTeamAssociations)
        playerId = profile.playerId
        playerName = profile.fullName
        playerImageUrl = PlayerImageUrl.getPlayerImageUrl(leagueId, profile.playerId, true)
        // Must stay after the currentTeamId assignment, because determineLogoUrl reads that field
        // and would see it still null if called earlier.
        teamLogoImageUrl = determineLogoUrl()
        playerCountryImageUrl = buildCountryImageUrl(leagueId, profile)
        // League 29 gets an ordinal world rank, leagues 0 to 5 and soccer leagues get jersey and
        // position text, and every other league gets no subtext.
        playerSubText = when (leagueId) {
            // golf shows the world ranking
            29 -> {
                val worldRanking = profile.worldRanking
                // A null or empty rank yields null instead of formatting an ordinal from nothing.
                if (worldRanking.isNullOrEmpty()) {
                    null
                } else SportCaster.getInstance().getString(R.string.headshot_golf_world_rank, Utils.ordinalValueOf(worldRanking))
            }
            0, 1, 2, 3, 4, 5 -> {
                getGenericHeadShotHeaderText(profile)
            }

            else -> if (Constants.isSoccerLeague(leagueId)) {
                getGenericHeadShotHeaderText(profile)
            } else null
        }
    }


    /**
     * Falls back to the position alone when there is no current jersey number, so an empty jersey
     * with no team association returns an empty string; jersey 12 with a position passes both
     * values into the subtext format string.
     */
    private fun getGenericHeadShotHeaderText(profile: PlayerProfilePayload) : String {
        val playerJerseyNumber: String = PlayerBioHelper.getCurrentPlayerJerseyNumber(profile.playerTeamAssociations)
        var playerPosition: String = teamAssociation?.position ?: ""

        if(playerJerseyNumber.isEmpty()){
            return playerPosition
        }
        return SportCaster.getInstance().getString(R.string.headshot_football_subtext, playerJerseyNumber, playerPosition)

    }

    /**
     * Only league 29 with a known nationality code gets a flag URL, and every other case returns
     * null.
     */
    private fun buildCountryImageUrl(leagueId: Int, profile: PlayerProfilePayload): String? {
        // country flag is only shown for golf
        return if (leagueId == 29) {
            val nationalityCountryCode = profile.nationalityCountryCode
            if (nationalityCountryCode != null) {
                GolfUtils.buildFlagUrl(nationalityCountryCode)
            }
            else {
                null
            }
        }
        else {
            null
        }
    }

    /**
     * Soccer leagues look up the logo by team id, college leagues look it up by team abbreviation,
     * and all other leagues show no logo.
     */
    private fun determineLogoUrl(): String? {
        return if (Constants.isSoccerLeague(leagueId)) {
            getSoccerLogoImageUrl(leagueId)
        } else if (Constants.isCollegeLeague(leagueId)) {
            // Uses the league stored on the current team when that team is found, and otherwise
            // this model's own leagueId.
            getLogoImageUrl(PlayerBioHelper.getCurrentTeam(currentTeamId)?.leagueInt ?: leagueId)
        } else {
            null
        }
    }

    /**
     * Returns null when no abbreviation is found for currentTeamId.
     */
    private fun getLogoImageUrl(leagueId: Int): String? {
        var imageUrl: String? = null
        val teamAbbrev: String? = PlayerBioHelper.getTeamAbbrevFromDB(currentTeamId)
        if (!teamAbbrev.isNullOrEmpty()) {
            imageUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueId), teamAbbrev)
        }
        return imageUrl
    }

    /**
     * Returns null when there is no current team id; soccer logos are keyed by team id instead of
     * abbreviation.
     */
    private fun getSoccerLogoImageUrl(leagueId: Int): String? {
        var imageUrl: String? = null
        if (!currentTeamId.isNullOrEmpty()) {
            imageUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(leagueId), currentTeamId)
        }
        return imageUrl
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is HeadshotModel && playerId == other.playerId
    }

    /**
     * Casts other directly and expects it to be a HeadshotModel; a change in any displayed string
     * counts as new content.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item: HeadshotModel = other as HeadshotModel
        return playerName == item.playerName && playerImageUrl == item.playerImageUrl &&
                teamLogoImageUrl == item.teamLogoImageUrl && playerCountryImageUrl == item.playerCountryImageUrl &&
                playerSubText == item.playerSubText
    }


}
