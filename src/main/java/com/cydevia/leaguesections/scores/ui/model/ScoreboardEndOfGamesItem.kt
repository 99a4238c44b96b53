/*
 * Builds the closing scoreboard card shown after the listed games, with a title, a description,
 * optional button text and an optional news-placement flag. Both companion builders take their
 * text from SportCaster string resources. The home builder chooses a description by whether any
 * scores exist. The arena builder can also put a league name into the description and always sets
 * the news button text. Diffing treats any two such cards as the same item and compares only their
 * three text fields.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class ScoreboardEndOfGamesItem(
    val title: String,
    val description: String,
    val buttonText: String?,
    val hasNewsPlacement: Boolean? = null
) : IScoresUIDataItem {

    /**
     * Any two cards of this type count as the same item whatever their fields hold, so a text
     * change shows up as a content update of that one item.
     */
    override fun areItemsSame(other: IDiffCompare) = other is ScoreboardEndOfGamesItem

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is ScoreboardEndOfGamesItem) {
            // hasNewsPlacement is not compared, so a change in only that flag does not register as
            // a content change.
            title == other.title && description == other.description && buttonText == other.buttonText
        } else {
            false
        }
    }

    companion object {
        fun buildForHomeScores(scoresCount: Int): ScoreboardEndOfGamesItem {
            // A positive count chooses the all-caught-up text; zero or a negative count chooses
            // the there-are-games text.
            val description: String = if (scoresCount > 0) {
                SportCaster.getInstance().getString(R.string.scores_no_games_all_caught_up)
            } else {
                SportCaster.getInstance().getString(R.string.scores_no_games_there_are_games)
            }
            val title = SportCaster.getInstance().getString(R.string.scores_no_games_title)
            val buttonText = SportCaster.getInstance().getString(R.string.scores_customize_your_leagues)

            return ScoreboardEndOfGamesItem(title, description, buttonText)
        }

        fun buildForArenaScores(
            conferenceModel: ConferenceUiModel?,
            noMoreGamesLeagueName: String?,
            scoresCount: Int,
            hasNewsPlacement: Boolean
        ): ScoreboardEndOfGamesItem {
            // A null conferenceModel makes this comparison false, so the league-specific branch
            // runs; only the "all" conference ignores noMoreGamesLeagueName.
            val description: String = if (conferenceModel?.conferenceId == "all") {
                if (scoresCount > 0) {
                    SportCaster.getInstance().getString(R.string.scores_no_games_all_caught_up)
                } else {
                    SportCaster.getInstance().getString(R.string.scores_no_games_there_are_games)
                }
            } else {
                if (scoresCount > 0) {
                    // Example: scoresCount 3 with league name X formats the arena caught-up string
                    // with X; if that lookup yields null, the generic caught-up text is used
                    // instead.
                    if (noMoreGamesLeagueName != null) {
                        SportCaster.getInstance().getString(
                            R.string.scores_no_games_all_caught_up_arena, noMoreGamesLeagueName)
                            ?: SportCaster.getInstance().getString(R.string.scores_no_games_all_caught_up)
                    } else {
                        SportCaster.getInstance().getString(R.string.scores_no_games_all_caught_up)
                    }
                } else {
                    if (noMoreGamesLeagueName != null) {
                        SportCaster.getInstance().getString(
                            R.string.scores_no_games_there_are_games_arena, noMoreGamesLeagueName)
                            ?: SportCaster.getInstance().getString(R.string.scores_no_games_there_are_games)
                    } else {
                        SportCaster.getInstance().getString(R.string.scores_no_games_there_are_games)
                    }
                }
            }
            val title = SportCaster.getInstance().getString(R.string.scores_no_games_title)
            val buttonText = SportCaster.getInstance().getString(R.string.see_the_latest_news)

            return ScoreboardEndOfGamesItem(title, description, buttonText, hasNewsPlacement)
        }
    }
}
