/*
 * A scores-list row shown when a date has no games. It builds its message from string resources
 * and tells the list differ that all such rows are one item.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.text.TextUtils
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class NoGamesItem(private var noGamesDate: String, private var noGamesLeague: String?) : IScoresUIDataItem {
    fun getDisplayText(): String {

        // An empty or null league uses the home message with only the date; otherwise the league
        // and the date fill the league message.
        return if (TextUtils.isEmpty(noGamesLeague)) {
            SportCaster.getInstance().getString(R.string.scoreboard_no_games_description_home, noGamesDate)
        } else {
            SportCaster.getInstance().getString(R.string.scoreboard_no_games_description_league, noGamesLeague, noGamesDate)
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Any two no-games rows match here, so a new date or league is treated as a content
        // change.
        return other is NoGamesItem
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return this == other
    }

}
