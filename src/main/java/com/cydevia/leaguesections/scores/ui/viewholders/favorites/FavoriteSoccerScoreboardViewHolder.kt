/*
 * Shows a soccer game as a full-width favorites scoreboard cell by inflating its own layout and
 * passing the item view to the soccer base holder, whose bind steps it overrides. The container
 * views and the grouped include bindings are looked up once per holder. The highlights thumbnail
 * binding is created on the first bind that inflates it and is kept across later binds. bindOdds
 * resets all status and odds fields before filling them, and the postseason description step
 * reuses it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseSoccerScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FavoriteEventTeamBackgroundBinder
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

class FavoriteSoccerScoreboardViewHolder(parent: ViewGroup,
                                         scoreSelectedListener: IScoreSelectedListener?,
                                         onHighlightSelectedListener: OnHighlightClickedListener?):
        BaseSoccerScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false),
                scoreSelectedListener, onHighlightSelectedListener) {

    /**
     * Null until a bind inflates the highlights thumbnail; after that, later binds reuse this
     * binding.
     */
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    private val aggregateAndPenalties: TextView = itemView.findViewById(R.id.aggregate_and_penalties)
    private val scoringContainer: ConstraintLayout = itemView.findViewById(R.id.scoreboard_soccer_scoring_container)
    private val logoContainer: ViewGroup = itemView.findViewById(R.id.scores_favorites_logos_container)
    /**
     * Built once per holder; both logo include bindings bind to the same logo container, so their
     * views are found under one parent.
     */
    private val bindingGroup = FavoritesScoreboardBindings(
            ScoreboardFullTeamsIncludeBinding.bind(scoringContainer),
            ScoresFavoritesTopTeamLogoIncludeBinding.bind(logoContainer),
            ScoresFavoritesBottomTeamLogoIncludeBinding.bind(logoContainer)
    )

    companion object {
        // A runtime-generated unique id serves as this holder's view type instead of the layout
        // resource id; it stays fixed while the class is loaded.
        private val LAYOUT_ID_CONST = View.generateViewId()
        private val layout = R.layout.scoreboard_soccer_full_cell

        fun getType() = LAYOUT_ID_CONST
    }

    init {
        // Set once at construction, so every rebind keeps the surface colour.
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    override fun bindHighlights(game: ScoreboardSoccerGame) {
        // Only replace the binding when the stub was newly inflated
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(
            this.highlightsViewStubContainerBinding,
            bindingGroup.fullTeamsIncludeBinding.highlightThumbnailViewstub,
            game)?.let {
            this.highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        // Runs on every bind once a binding exists, even if it was inflated during an earlier
        // bind; the odds fields are passed along with the game.
        highlightsViewStubContainerBinding?.let { highlightsViewStubContainerBinding ->
            highlightsViewStubContainerBinding.scoreboardHighlightsThumbnailContainer
                    .setOnClickListener(highlightClickListener)
            ViewHolderHelper.setHighlightsThumbnails(
                itemView.context,
                game,
                highlightsViewStubContainerBinding,
                topOddsField, bottomOddsField
            )
        }
    }

    override fun bindLogos(game: ScoreboardSoccerGame) {
        val scoringLayout: ConstraintLayout = itemView.findViewById(R.id.scoreboard_soccer_scoring_container)
        // clone copies the layout's current constraints, so only the two status start edges are
        // re-anchored to the team abbreviations before applyTo writes them back.
        ConstraintSet().apply {
            clone(scoringLayout)
            connect(R.id.scoreboard_status, ConstraintSet.START, R.id.top_team_abbrev, ConstraintSet.START, 0)
            connect(R.id.bottom_status, ConstraintSet.START, R.id.bottom_team_abbrev, ConstraintSet.START, 0)
            applyTo(scoringLayout)
        }
        FavoriteEventTeamBackgroundBinder.bindLogos(
                game, teamBackgroundImage, awayTeamLogo, homeTeamLogo, bindingGroup
        )
    }

    override fun bindWinIndicators(game: ScoreboardSoccerGame) = FavoriteEventTeamBackgroundBinder.bindWinIndicators(
            game, awayTeamWinIndicator, homeTeamWinIndicator
    )

    /**
     * The playoff description reaches bottomStatus through bindOdds; if both steps run, the same
     * reset-and-fill happens twice with the same result.
     */
    override fun bindPostSeasonGameTypeDescription(game: ScoreboardSoccerGame) {
        bindOdds(game)
    }

    override fun bindAggregateAndPenalties(game: ScoreboardSoccerGame) {
        aggregateAndPenalties.text = game.playoffAggAndPen
    }

    override fun bindOdds(game: ScoreboardSoccerGame) {
        // Everything is cleared first so a recycled holder shows nothing from its previous game;
        // the odds stay hidden unless the game has not finished.
        bottomStatus.text = null

        topOddsField.text = null
        bottomOddsField.text = null

        topOddsField.visibility = View.GONE
        bottomOddsField.visibility = View.GONE

        if (EventStatus.hasFinished(game.eventStatus)) {
            // A finished game with a null or empty playoff description shows bottomEventStatus;
            // otherwise the description replaces it.
            if (game.playoffGameTypeDescription.isNullOrEmpty()) {
                bottomStatus.text = game.bottomEventStatus
            } else {
                bottomStatus.text = game.playoffGameTypeDescription
            }
        } else {
            val isInFullView: Boolean = game.isFullView
            // Both odds fields get the same visibility, taken from the game and its full-view
            // flag.
            topOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isInFullView)
            bottomOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isInFullView)

            topOddsField.text = game.overUnderFormatted
            // The top field holds the formatted over/under and the bottom field holds the away
            // moneyline.
            bottomOddsField.text = game.awayTeamMoneyline

            // If playoffGameTypeDescription is null, bottomStatus stays empty for games that have
            // not finished.
            bottomStatus.text = game.playoffGameTypeDescription
        }
    }
}
