package com.cydevia.leaguesections.picks.ui.model

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Constants
import com.cydevia.leaguesections.picks.viewmodel.BestBetTeamModel
import com.cydevia.leaguesections.picks.viewmodel.model.TopPicksTeamModel
import com.cydevia.login.ui.LoginActivity
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class PicksCardHelper {
    companion object {
        /**
         * Generates a short display name based on the team's short name, falling back to the abbreviation.
         */
        fun buildCardShortName(team: TopPicksTeamModel): String {
            // The isNullOrEmpty check keeps the !! below from throwing, and an empty short name
            // also falls back to the abbreviation.
            return if (!team.shortName.isNullOrEmpty()) {
                team.shortName!!
            } else {
                team.abbrev
            }
        }

        /**
         * Generates a long name for the given team to display on the card.
         */
        fun buildCardLongName(leagueInt: Int, team: TopPicksTeamModel): String {
            // All-star teams outside soccer show the medium name, or the location when it is null
            // or empty, and never the nickname.
            if (!Constants.isSoccerLeague(leagueInt) && team.isAllStar) {
                return if (!team.mediumName.isNullOrEmpty()) team.mediumName!!
                else team.location.orEmpty()
            }

            // Soccer shows only the medium name, or an empty string when it is null; trim removes
            // the joining space when location or nickname is empty.
            return if (Constants.isSoccerLeague(leagueInt)) (team.mediumName ?: "").trim()
            else "${team.location.orEmpty()} ${team.nickName.orEmpty()}".trim()
        }

        /**
         * Retrieves the URL of the Team logo associated with the provided team.
         */
        // Best bets carry the same team fields in their own model.
        fun buildCardShortName(team: BestBetTeamModel): String = buildCardShortName(team.toTopPicksTeamModel())

        fun buildCardLongName(leagueInt: Int, team: BestBetTeamModel): String =
            buildCardLongName(leagueInt, team.toTopPicksTeamModel())

        fun getTeamLogoUrl(leagueInt: Int, team: BestBetTeamModel): String =
            getTeamLogoUrl(leagueInt, team.toTopPicksTeamModel())

        private fun BestBetTeamModel.toTopPicksTeamModel() = TopPicksTeamModel(
            id, shortName, nickName, mediumName, location, abbrev, colorHex, rank, tournamentRank, isAllStar
        )

        /**
         * A locked card is unlocked by signing in: asks the user to sign in, then opens the
         * short login flow tagged with adobeTag.
         */
        fun showLockedCardLoginDialog(context: Context, edgeType: PicksSectionTypeEnum, adobeTag: String) {
            AlertDialog.Builder(context)
                .setTitle(edgeType.toString())
                .setPositiveButton(R.string.sign_in) { _, _ ->
                    LoginActivity.launchActivityForShortFlow(context, adobeTag, AppConfigManager.getSettingsRegistrationUrl())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        fun getTeamLogoUrl(leagueInt: Int, team: TopPicksTeamModel): String {
            return when {
                // Soccer logos are looked up by team id, other leagues by abbreviation; both ask
                // for size 250.
                Constants.isSoccerLeague(leagueInt) -> TeamLogoHelper.getSoccerTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueInt),
                    team.id,
                    250,
                    leagueInt == 32 || leagueInt == 39
                )
                else -> TeamLogoHelper.getTeamLogoUrlSync(
                    Constants.leagueDescFromId(leagueInt),
                    team.abbrev,
                    250
                )
            }
        }
    }
}
