/*
 * Binds an abbreviated basketball scoreboard cell. It inflates its layout, wires a highlights
 * button and builds the bottom status line. The post-season hook and the status hook both end in
 * the same bottomStatus text. Favorites-league college games get an uppercase league abbreviation
 * added.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.utils.setVisibleOrInvisible
import com.cysario.sclib.R
import java.util.Locale

class AbbreviatedBasketballScoreboardViewHolder(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?,
        onHighlightSelectedListener: OnHighlightClickedListener?,
) : BaseBasketballScoreboardViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false),
        scoreSelectedListener, onHighlightSelectedListener) {

    private val highlightsButton: TextView = itemView.findViewById(R.id.scoreboard_highlights)

    companion object {
        val type get() = layout

        private val layout = R.layout.scoreboard_basketball_abbrev_cell
    }

    init {
        highlightsButton.setOnClickListener(highlightClickListener)
        ViewHolderHelper.increaseHitArea(highlightsButton, indicatorExtraTouchSize)
    }

    override fun bindPostSeasonGameType(game: ScoreboardBasketballGame) {
        // Post-season binding reuses the status logic, so both paths produce identical text.
        bindBottomStatus(game)
    }

    override fun bindHighlights(game: ScoreboardBasketballGame) {
        ViewHolderHelper.displayHighlightsButton(highlightsButton, game)
    }

    /**
     * Four cases: status with college favorite gives the wrapper string, for example the
     * abbreviation plus "Final"; abbreviation alone when there is no status; plain status
     * otherwise; empty text when there is neither.
     */
    override fun bindBottomStatus(game: ScoreboardBasketballGame) {
        val shouldAppendLeagueAbbreviation =
                game.isFavoritesLeague && Constants.isCollegeLeague(game.leagueCode)
        val bottomEventStatus = game.getBottomEventStatus(true)
        if (!bottomEventStatus.isNullOrEmpty()) {
            if (shouldAppendLeagueAbbreviation) {
                bottomStatus.text = itemView.context.getString(
                        R.string.favorite_abbreviated_scores_post_season_game_type_wrapper_college,
                        ViewHolderHelper.getAbbreviatedLeagueName(game.leagueCode).uppercase(Locale.ROOT),
                        bottomEventStatus)
            } else {
                bottomStatus.text = bottomEventStatus
            }
        } else if (shouldAppendLeagueAbbreviation) {
            bottomStatus.text = ViewHolderHelper.getAbbreviatedLeagueName(game.leagueCode).uppercase(Locale.ROOT)
        } else {
            // Clearing explicitly stops a reused cell from showing the previous game's text.
            bottomStatus.text = ""
        }
        val bottomStatusHasText = bottomStatus.text.isNotEmpty()
        // Visibility follows whether any text was set in the branches above.
        bottomStatus.setVisibleOrInvisible(bottomStatusHasText)
    }

}
