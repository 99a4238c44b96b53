/*
 * Holds binding steps shared by the red zone hockey and soccer cells: the league label, the cell
 * background chosen by location and active state, and a team name with a fallback string. Each
 * function sets every property it touches on every call, so a recycled view keeps no value from
 * its previous game.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLocationEnum.EVENT_DETAILS
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLocationEnum.TENTPOLES
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding

/**
 * Shows the league name when shouldShowLeague is set, or blank text if the code maps to no league;
 * otherwise the label is cleared and removed from layout.
 */
fun bindLeague(leagueCode: Int, shouldShowLeague: Boolean, includeBinding: RedzoneTeamIncludeBinding) {
    when {
        shouldShowLeague -> {
            val league = NavigationManager.getLeagueBySportCode(leagueCode)
            if (league != null) {
                includeBinding.rzGameLeague.text = league.getLeagueName()
            } else {
                includeBinding.rzGameLeague.text = null
            }
            includeBinding.rzGameLeague.visibility = View.VISIBLE
        }
        else -> {
            includeBinding.rzGameLeague.text = null
            includeBinding.rzGameLeague.visibility = View.GONE
        }
    }
}

/**
 * Active-game styling applies only in EVENT_DETAILS. TENTPOLES always gets its own background
 * whether active or not, and every other case resets background and elevation.
 */
fun bindBackground(event: BaseScoreboardEvent, redZoneLocationEnum: RedZoneLocationEnum, itemView: View) {
    when {
        redZoneLocationEnum == EVENT_DETAILS && event.isRedzoneActiveGame -> {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.redzone_active_background)
            itemView.elevation = itemView.context.resources.getDimension(R.dimen.spacing_25)
        }
        redZoneLocationEnum == TENTPOLES -> {
            itemView.background = ContextCompat.getDrawable(itemView.context, R.drawable.tentpole_scores_background)
            itemView.elevation = 0f
        }
        else -> {
            itemView.background = null
            itemView.elevation = 0f
        }
    }
}

/**
 * Falls back to the TBD string when either the team or its abbreviation is null.
 */
fun bindTeamName(team: ScoreboardTeam?, teamNameTextView: TextView) {
    if (team?.teamAbbrevName != null) {
        teamNameTextView.text = team.teamAbbrevName
    } else {
        teamNameTextView.text = teamNameTextView.context.getString(R.string.scoreboard_tbd)
    }
}
