/*
 * Turns a database Team into the display model for one team tile in a More-tab teams page. build
 * derives the colour, logo URL, league description, short name, fallback sport drawable, full name
 * and college label from the team. The diff methods match tiles by cbsId and then compare every
 * derived field. Strings come from the SportCaster instance and logo choice reads a debug setting,
 * so build's result depends on app resources and that setting.
 */
package com.cydevia.leaguesections.more.ui.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.more.ui.adapters.MoreTeamsByPageAdapter
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R

class MoreTeamItemModel(
    val cbsId: String,
    val league: String,
    val teamColor: Int?,
    val logoUrl: String?,
    val cbsAbbrev: String,
    val shortName: String?,
    val isSoccer: Boolean,
    val description: String?,
    @DrawableRes val fallbackDrawable: Int?,
    val fullName: String,
    val modifiedCollegeLabel: String?
) : MoreTeamsByPageAdapter.IMoreTeamsPageItem {

    companion object {
        fun build(team: Team): MoreTeamItemModel {
            // Stays null when the team has no primary colour; otherwise it holds whatever the hex
            // parser returns, which may also be null.
            val teamColor =
                team.primaryColor?.let { Utils.getNullableColorFromHexString(it) }
            val leagueValue = team.league

            val description: String? =
                when (Constants.leagueFromCode(leagueValue)) {
                    1 -> {
                        SportCaster.getInstance()
                            .getString(R.string.team_ncaa_football_short_league_abbreviation)
                    }

                    32, 35 -> {
                        SportCaster.getInstance().getString(R.string.suffix_men)
                    }

                    39 -> {
                        SportCaster.getInstance().getString(R.string.suffix_women)
                    }

                    3117141 -> {
                        SportCaster.getInstance().getString(R.string.suffix_men)
                    }

                    5 -> {
                        SportCaster.getInstance()
                            .getString(R.string.team_ncaa_mens_basketball_short_league_abbreviation)
                    }

                    6 -> {
                        SportCaster.getInstance()
                            .getString(R.string.team_ncaa_womens_basketball_short_league_abbreviation)
                    }

                    3117131 -> {
                        SportCaster.getInstance().getString(R.string.suffix_men)
                    }

                    3117132 -> {
                        SportCaster.getInstance().getString(R.string.suffix_women)
                    }

                    else -> null
                }

            val isSoccer = Constants.isSoccerLeague(team.league)

            // With the generic-logos debug setting on, no logo URL is built; otherwise soccer
            // teams are looked up by cbsId and all other teams by cbsAbbrev.
            val logoUrl =
                if (!DebugSettingsRepository.isHudGenericLogos()) {
                    if (isSoccer) TeamLogoHelper.getSoccerTeamLogoUrlSync(
                        leagueValue,
                        team.cbsId
                    )
                    else TeamLogoHelper.getTeamLogoUrlSync(
                        leagueValue,
                        team.cbsAbbrev
                    )
                } else {
                    null
                }

            // fullName joins mediumName and nickName with a space and trims, so "Lakeview" and ""
            // give "Lakeview". The college label gets shortName when it is non-empty, else
            // cbsAbbrev; this test is isNullOrEmpty, so a whitespace-only shortName reaches the
            // label, while getShortName would replace it.
            return MoreTeamItemModel(
                cbsId = team.cbsId,
                league = leagueValue,
                teamColor = teamColor,
                logoUrl = logoUrl,
                cbsAbbrev = team.cbsAbbrev,
                shortName = getShortName(team),
                isSoccer = isSoccer,
                description = description,
                fallbackDrawable = getFallbackDrawable(team.leagueInt),
                fullName = "${team.mediumName} ${team.nickName}".trim(),
                modifiedCollegeLabel = getModifiedCollegeLabel(
                    team.leagueInt,
                    SportCaster.getInstance(),
                    if (team.shortName.isNullOrEmpty()) {
                        team.cbsAbbrev
                    } else {
                        team.shortName
                    }
                )
            )
        }

        /**
         * A blank shortName falls back to cbsAbbrev, and to null when that is blank too; for
         * example shortName " " with cbsAbbrev "LKV" gives "LKV".
         */
        private fun getShortName(team: Team): String? {
            return if (team.shortName.isNullOrBlank()) {
                if (team.cbsAbbrev.isBlank()) {
                    null
                } else {
                    team.cbsAbbrev
                }
            } else {
                team.shortName
            }
        }

        private fun getModifiedCollegeLabel(
            leagueInt: Int,
            context: Context,
            shortName: String?
        ): String? =
            when (leagueInt) {
                1 -> shortName
                5 -> context.getString(R.string.team_name_suffix_men, shortName)
                6 -> context.getString(R.string.team_name_suffix_women, shortName)
                else -> null
            }

        /**
         * The drawable id depends only on leagueInt, via Constants.
         */
        @DrawableRes
        private fun getFallbackDrawable(leagueInt: Int): Int {
            return Constants.getSportDrawableResIdByLeagueInt(leagueInt)
        }
    }

    /**
     * Tiles match on cbsId alone, and changes to any other field surface through areContentsSame.
     */
    override fun areItemsSame(newItem: IDiffCompare?): Boolean {
        return newItem is MoreTeamItemModel && newItem.cbsId == this.cbsId
    }

    override fun areContentsSame(newItem: IDiffCompare?): Boolean {
        // Compares every field except cbsId; the cast expects newItem to be a MoreTeamItemModel.
        val newMoreTeamItem = newItem as MoreTeamItemModel
        return newMoreTeamItem.league == this.league
                && newMoreTeamItem.teamColor == this.teamColor
                && newMoreTeamItem.logoUrl == this.logoUrl
                && newMoreTeamItem.cbsAbbrev == this.cbsAbbrev
                && newMoreTeamItem.shortName == this.shortName
                && newMoreTeamItem.isSoccer == this.isSoccer
                && newMoreTeamItem.description == this.description
                && newMoreTeamItem.fallbackDrawable == this.fallbackDrawable
                && newMoreTeamItem.modifiedCollegeLabel == this.modifiedCollegeLabel
                && newMoreTeamItem.fullName == this.fullName
    }
}
