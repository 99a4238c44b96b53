/*
 * Builds the header row of a player bio list: name, headshot URL, an optional team logo, an
 * optional flag and a subtitle that depends on the league. Every value is computed once at
 * construction from the profile payload and the team association. Property initializers run top to
 * bottom, and the logo helpers read currentTeamId, so it must stay declared above
 * teamLogoImageUrl. The two diff methods let the recycler adapter match headshots by player id and
 * redraw only when a shown value changed.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.primpy.model.player.common.PlayerTeamAssociation
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.playerprofile.bio.ui.PlayerBioHelper
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfilePayload
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

class HeadshotModel(val leagueId: Int
    ,profile: PlayerProfilePayload
    ,private val teamAssociation: PlayerTeamAssociation?
) : PlayerBioRecyclerAdapter.IPlayerBioItem{
    private val currentTeamId = PlayerBioHelper.getCurrentTeamId(profile.playerTeamAssociations)

    val playerId = profile.playerId
    val playerName = profile.fullName
    val playerImageUrl = PlayerImageHelper.getPlayerImageUrl(leagueId, profile.playerId, true)
    val teamLogoImageUrl = determineLogoUrl()
    val playerCountryImageUrl = buildCountryImageUrl(leagueId, profile)
    /**
     * League 29 gets a world-ranking line, the listed leagues get jersey number and position, and
     * any other league shows no subtitle.
     */
    val playerSubText = when {
        leagueId == 29 -> buildGolfWorldRanking(profile) // Golf - world ranking
        leagueId == 0 || leagueId == 1 || Constants.isNativelySupportedBasketball(leagueId) || leagueId == 3 || leagueId == 2 || Constants.isSoccerLeague(leagueId) -> getGenericHeadShotHeaderText()
        else -> null
    }

    private fun buildGolfWorldRanking(profile: PlayerProfilePayload): String? {
        // The ranking string on the profile wins when it is present and not empty; it goes through
        // Utils.ordinalValueOf before being formatted into the rank string.
        if (profile.worldRanking?.isNotEmpty() == true) {
            return SportCaster.getInstance().getString(R.string.headshot_golf_world_rank, Utils.ordinalValueOf(profile.worldRanking ?: ""))
        }

        // Otherwise use the ranking entry whose seasonId matches the current golf standings
        // season; a null anywhere in this chain falls through to returning null.
        PlayerBioHelper
            .getCurrentGolfStandingsSeason(profile.standings, profile.rankings)
            ?.let { season ->
                profile
                    .rankings
                    ?.firstOrNull { model -> model.seasonId == season.seasonId }
                    ?.assets
                    ?.worldRanking
                    ?.ranking
                    ?.ranking
            }?.run {
                return SportCaster.getInstance().getString(R.string.headshot_golf_world_rank, Utils.ordinalValueOf(this))
            }

        return null
    }

    private fun getGenericHeadShotHeaderText() : String{
        val jerseyNum = teamAssociation?.jerseyNum ?: ""

        // With no jersey number only the position is shown, or an empty string when there is no
        // association; otherwise both are filled into the subtext string.
        return if (jerseyNum.isEmpty()) {
            teamAssociation?.position ?: ""
        } else {
            SportCaster.getInstance().getString(R.string.headshot_football_subtext, jerseyNum, teamAssociation?.position ?: "")
        }
    }

    private fun buildCountryImageUrl(leagueId: Int, profile: PlayerProfilePayload): String? {
        val countryCode = profile.nationalityCountryCode

        // Only league 29 gets a flag, built from the nationality code; a missing code gives null.
        return when(leagueId) {
            29 -> {
                countryCode?.let {
                    GolfUtils.buildFlagUrl(it)
                }
            }
            else -> null
        }
    }

    private fun determineLogoUrl() : String? {
        // College leagues look up the logo by team abbreviation under the current team's own
        // league, falling back to leagueId. Soccer leagues use the team id directly, but only when
        // app config enables headshots for that league. All other leagues have no logo.
        val currTeam  = when  {
            Constants.isCollegeLeague(leagueId) -> {
                val team = PlayerBioHelper.getCurrentTeam(currentTeamId)
                getLogoImageUrl(team?.leagueInt ?: leagueId)
            }

            Constants.isSoccerLeague(leagueId) && AppConfigManager.doesSoccerLeagueSupportHeadshots(leagueId) -> getSoccerLogoImageUrl(leagueId)
            else -> null
        }
        return currTeam
    }

    private fun getLogoImageUrl(leagueId: Int): String? {
        var imageUrl: String? = null
        val teamAbbr = PlayerBioHelper.getTeamAbbrevFromDB(currentTeamId)
        // No abbreviation in the database means no logo URL.
        if (!teamAbbr.isNullOrEmpty()) {
            imageUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueId), teamAbbr)
        }
        return imageUrl
    }

    private fun getSoccerLogoImageUrl(leagueId: Int): String? {
        var imageUrl: String? = null
        // A null or empty team id gives no logo URL.
        if (!currentTeamId.isNullOrEmpty()) {
            imageUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(leagueId), currentTeamId)
        }
        return imageUrl
    }

    /**
     * Two items are the same only when both are HeadshotModel and share a player id.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is HeadshotModel && playerId == other.playerId)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast is unchecked, so this relies on being called only after areItemsSame returned
        // true, which guarantees a HeadshotModel.
        val model = other as HeadshotModel

        return (playerName == model.playerName
                && playerImageUrl == model.playerImageUrl
                && teamLogoImageUrl == model.teamLogoImageUrl
                && playerCountryImageUrl == model.playerCountryImageUrl
                && playerSubText == model.playerSubText)
    }
}
