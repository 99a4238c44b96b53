/*
 * Binds an abbreviated football scoreboard cell. It inflates its layout, wires a highlights button
 * and fills the bottom status line. The line can show post-season game type, down-and-distance
 * status or a college league abbreviation. An animated path may hand the status update to
 * startDownAndDistanceAnimation instead of setting text directly.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.setVisibleOrInvisible
import com.cysario.sclib.R
import java.util.Locale

class AbbreviatedFootballScoreboardViewHolder(
    parent: ViewGroup,
    scoreSelectedListener: IScoreSelectedListener?,
    onHighlightSelectedListener: OnHighlightClickedListener?,
) : BaseFootballScoreboardViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
    scoreSelectedListener, onHighlightSelectedListener) {

    private val highlightsButton: TextView = itemView.findViewById(R.id.scoreboard_highlights)

    companion object {
        val type get() = layout

        private val layout = R.layout.scoreboard_football_abbrev_cell
    }

    init {
        highlightsButton.setOnClickListener(highlightClickListener)
        ViewHolderHelper.increaseHitArea(highlightsButton, indicatorExtraTouchSize)
    }

    /**
     * Runs only when the game has no bottom event status. It then shows the post-season type, with
     * the abbreviation for eligible college favorites. Failing that it shows the abbreviation
     * alone. If neither applies, bottomStatus stays unchanged.
     */
    override fun bindPostSeasonGameType(game: ScoreboardFootballGame) {
        val bottomEventStatus = game.getBottomEventStatus(true)
        val hasBottomEventStatus = !bottomEventStatus.isNullOrEmpty()
        if (hasBottomEventStatus) return

        val shouldAppendLeagueAbbreviation = game.isFavoritesLeague &&
                Constants.isCollegeLeague(game.leagueCode) &&
                !EventStatus.hasStartedButNotFinished(game.eventStatus)
        val shouldShowPullOutText = !game.postSeasonGameType.isNullOrEmpty()
        // Order matters: pull-out text wins, and the abbreviation alone shows only when there is
        // no post-season type.
        when {
            shouldShowPullOutText -> {
                bottomStatus.apply {
                    if (shouldAppendLeagueAbbreviation) {
                        text = itemView.context.getString(
                            R.string.favorite_abbreviated_scores_post_season_game_type_wrapper_college,
                            PrimpyConst.getPrimpyLeagueFromInternalLeague(game.leagueCode).uppercase(Locale.ROOT),
                            game.postSeasonGameType
                        )
                    } else {
                        text = game.postSeasonGameType
                    }
                    visibility = View.VISIBLE
                }
            }
            shouldAppendLeagueAbbreviation -> {
                bottomStatus.apply {
                    text = PrimpyConst.getPrimpyLeagueFromInternalLeague(game.leagueCode).uppercase(Locale.ROOT)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun bindHighlights(game: ScoreboardFootballGame) {
        ViewHolderHelper.displayHighlightsButton(highlightsButton, game)
    }

    override fun bindBottomStatus(game: ScoreboardFootballGame, animateEligibleChange: Boolean) {
        // The animation path needs event status value 1, an eligible change and text already on
        // screen. A first bind with empty text therefore always sets the text directly.
        if (animateEligibleChange && game.eventStatus == 1 && !bottomStatus.text.isNullOrEmpty()) {
            startDownAndDistanceAnimation(game)
            // Returning here skips the text and visibility assignments below, leaving them to the
            // animation.
            return
        }

        val bottomEventStatusWithDownAndDistance = game.getBottomEventStatus(true)
        // Unlike the post-season path, the abbreviation is added only when there is a status. An
        // empty status therefore yields empty text, and the view is hidden below.
        val shouldAppendLeagueAbbreviation = game.isFavoritesLeague &&
                !bottomEventStatusWithDownAndDistance.isNullOrEmpty() &&
                Constants.isCollegeLeague(game.leagueCode) &&
                !EventStatus.hasStartedButNotFinished(game.eventStatus)
        bottomStatus.text = if (shouldAppendLeagueAbbreviation) {
            bottomStatus.context.getString(
                R.string.favorite_abbreviated_scores_post_season_game_type_wrapper_college,
                PrimpyConst.getPrimpyLeagueFromInternalLeague(game.leagueCode).uppercase(Locale.ROOT),
                bottomEventStatusWithDownAndDistance
            )
        } else {
            bottomEventStatusWithDownAndDistance
        }

        val bottomStatusHasText = bottomStatus.text.isNotEmpty()
        // Visibility tracks whether the text assigned above is non-empty.
        bottomStatus.setVisibleOrInvisible(bottomStatusHasText)
    }
}
