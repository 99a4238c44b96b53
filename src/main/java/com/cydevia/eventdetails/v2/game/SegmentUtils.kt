package com.cydevia.eventdetails.v2.game

import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.util.Locale

/**
 * Helper for Game Details segment/tab functions that are not standard functions of a view model or the application
 * at large.
 */
object SegmentUtils {

    /**
     * These labels are read once, when the object is first used, so they keep the language that
     * was active at that time.
     */
    val AWAY_SEGMENT = SportCaster.getInstance().getString(R.string.tab_segment_away)
    val HOME_SEGMENT = SportCaster.getInstance().getString(R.string.tab_segment_home)
    val TEAM_SEGMENT = SportCaster.getInstance().getString(R.string.tab_segment_team)
    val BATTING_SEGMENT = SportCaster.getInstance().getString(R.string.gametracker_recap_batting)
    val PITCHING_SEGMENT = SportCaster.getInstance().getString(R.string.gametracker_recap_pitching)
    /**
     * Used when a team is missing. Its string form "-1" is what gets checked against favorites.
     */
    private const val NO_TEAM_CBS_ID = -1

    // Returns the home team segment only when the home team is a favorite and the away team is not,
    // otherwise the away team segment
    fun getDefaultSegment(gameDetailsViewModel: GameDetailsViewModel?): String {
        val gameMetaModel = gameDetailsViewModel?.gameMetaLiveData?.value
        val homeTeamName = getHomeTeamNameForDisplay(gameMetaModel)
        val awayTeamName = getAwayTeamNameForDisplay(gameMetaModel)
        val awayTeamCbsId = gameMetaModel?.awayTeam?.id ?: NO_TEAM_CBS_ID
        val homeTeamCbsId = gameMetaModel?.homeTeam?.id ?: NO_TEAM_CBS_ID

        // Away is the default. If both teams or neither team are favorites, or the view model is
        // null, the away name or the away label is returned.
        return if (FavoritesManager.getInstance().isTeamFavorite(awayTeamCbsId.toString()) || !FavoritesManager.getInstance().isTeamFavorite(homeTeamCbsId.toString())) {
            awayTeamName
        } else {
            homeTeamName
        }
    }

    // Returns the short name or abbrv for the home team from server, or default value if not set
    fun getHomeTeamNameForDisplay(gameMetaModel: GameTrackerMetaModel?): String {
        return gameMetaModel?.homeTeam?.preferredShortName ?: HOME_SEGMENT
    }

    // Returns the short name or abbrv for the away team from server, or default value if not set
    fun getAwayTeamNameForDisplay(gameMetaModel: GameTrackerMetaModel?): String {
        return gameMetaModel?.awayTeam?.preferredShortName ?: AWAY_SEGMENT
    }

    // Returns a list of segment/tab names to display given some options
    fun getTabNamesForTeamSegment(gameMetaModel: GameTrackerMetaModel, includeTeamTab: Boolean = true, isSoccer: Boolean = false): ArrayList<String> {
        // Locale.ROOT keeps the uppercasing the same on every device locale. TEAM_SEGMENT is not
        // uppercased.
        val homeTeamDisplayName = getHomeTeamNameForDisplay(gameMetaModel).uppercase(Locale.ROOT)
        val awayTeamDisplayName = getAwayTeamNameForDisplay(gameMetaModel).uppercase(Locale.ROOT)

        return if (includeTeamTab) {
            // Soccer puts home first and other sports put away first, with the team tab in the
            // middle. For example, a non-soccer game gives [AWAY, Team, HOME].
            if (isSoccer) arrayListOf(homeTeamDisplayName, TEAM_SEGMENT, awayTeamDisplayName)
            else arrayListOf(awayTeamDisplayName, TEAM_SEGMENT, homeTeamDisplayName)
        } else {
            if (isSoccer) arrayListOf(homeTeamDisplayName, awayTeamDisplayName)
            else arrayListOf(awayTeamDisplayName, homeTeamDisplayName)
        }
    }
}
