/*
 * Holds one draft-analysis row for the player bio list. The constructor builds a league-specific
 * description once from the player name and league id. The diff methods treat any two such models
 * as the same item, and compare description, article id and thumbnail to decide whether the row
 * needs rebinding.
 */
package com.cydevia.playerprofile.bio.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.playerprofile.bio.adapter.PlayerBioRecyclerAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class DraftAnalysisModel(playerName: String, leagueInt: Int, val articleId: String, val thumbnailUrl: String) : PlayerBioRecyclerAdapter.IPlayerBioItem {

    val description: String = buildDescription(playerName, leagueInt)

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Any other type passed here fails with a ClassCastException.
        other as DraftAnalysisModel
        with(other) {
            // Inside with(other), unqualified names read other's fields, and the labelled this
            // reads the receiver's fields.
            return description == this@DraftAnalysisModel.description
                    && articleId == this@DraftAnalysisModel.articleId
                    && thumbnailUrl == this@DraftAnalysisModel.thumbnailUrl
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Every DraftAnalysisModel matches every other one, so the list diff never treats two of
        // them as separate items.
        return other is DraftAnalysisModel
    }

    private fun buildDescription(playerName: String, leagueInt: Int): String {
        // league ids: 0 and 1 are NFL, 4 and 5 are NBA
        val league = when (leagueInt) {
            // Any league id outside these four returns an empty description from inside the when.
            Constants.SPORT_AMERICAN_FOOTBALL, Constants.SPORT_AMERICAN_FOOTBALL_COLLEGE -> "nfl".uppercase()
            Constants.SPORT_BASKETBALL, Constants.SPORT_BASKETBALL_COLLEGE_M -> "nba".uppercase()
            else -> return ""
        }
        // A name ending in s or S, such as Davis, uses the plain format string; other names use
        // the possessive-s format. An empty name throws from last().
        return when (playerName.last().equals('s', ignoreCase = true)) {
            true -> SportCaster.getInstance().getString(R.string.draft_analysis_player_description, playerName, league)
            false -> SportCaster.getInstance().getString(R.string.draft_analysis_player_description_with_possessive_s, playerName, league)
        }
    }
}
