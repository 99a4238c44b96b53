/*
 * Shows a football game as a favorites scoreboard cell on top of BaseFootballScoreboardViewHolder,
 * which drives the bind overrides defined here. Views found once at construction are wrapped in a
 * FavoritesScoreboardBindings group shared by the post-season and logo steps. Binding logos
 * realigns the status lines with the team abbreviations before FavoriteEventTeamBackgroundBinder
 * draws logos and background. The highlights thumbnail comes from a view stub, and the binding
 * made from it is cached in a field and rebound with the current game on each bind.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseFootballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FavoriteEventTeamBackgroundBinder
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

class FavoriteFootballScoreboardViewHolder(parent: ViewGroup,
                                           scoreSelectedListener: IScoreSelectedListener?,
                                           onHighlightSelectedListener: OnHighlightClickedListener?) :
        BaseFootballScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false),
                scoreSelectedListener,
                onHighlightSelectedListener) {

    companion object {
        /**
         * Set once per process by View.generateViewId, so type is the same for all instances of
         * this holder and is not the layout resource id.
         */
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type: Int
            get() = LAYOUT_ID_CONST
        private val layout: Int
            get() {
                return R.layout.scoreboard_football_full_cell
            }
    }

    private val scoringContainer : ConstraintLayout = itemView.findViewById(R.id.scoreboard_football_scoring_container)
    private val logoContainer : ViewGroup = itemView.findViewById(R.id.scores_favorites_logos_container)
    /**
     * Both logo bindings are made from the same logo container, so their views are looked up
     * within that single parent.
     */
    private val bindingGroup = FavoritesScoreboardBindings(
            fullTeamsIncludeBinding = ScoreboardFullTeamsIncludeBinding.bind(scoringContainer),
            topTeamsIncludeBinding = ScoresFavoritesTopTeamLogoIncludeBinding.bind(logoContainer),
            bottomTeamsIncludeBinding = ScoresFavoritesBottomTeamLogoIncludeBinding.bind(logoContainer)
    )
    /**
     * Remains null until the stub helper returns a view to bind; from then on each bind reuses it.
     */
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    init {
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    override fun bindPostSeasonGameType(game: ScoreboardFootballGame) {
        // Football uses the game's postSeasonGameType as the label text.
        bindingGroup.bindPostSeasonGameType(
            leagueInt = game.leagueCode,
            text = game.postSeasonGameType
        )
    }

    override fun bindLogos(game: ScoreboardFootballGame) {
        // Align the status lines with the start of the team abbreviations
        val constLayoutRoot = itemView.findViewById<ConstraintLayout>(R.id.scoreboard_football_scoring_container)
        ConstraintSet().let {
            // The clone keeps every existing constraint, and only the start edges of the two
            // status lines are re-pointed to the abbreviations with zero margin, so repeated binds
            // stay stable.
            it.clone(constLayoutRoot)
            it.connect(R.id.scoreboard_status, ConstraintSet.START, R.id.top_team_abbrev, ConstraintSet.START, 0)
            it.connect(R.id.bottom_status, ConstraintSet.START, R.id.bottom_team_abbrev, ConstraintSet.START, 0)
            it.applyTo(constLayoutRoot)
        }
        FavoriteEventTeamBackgroundBinder.bindLogos(
            game = game,
            teamBackgroundImage = teamBackgroundImage,
            topTeamLogo = awayTeamLogo,
            bottomTeamLogo = homeTeamLogo,
            bindingsGroup = bindingGroup
        )
    }

    override fun bindWinIndicators(game: ScoreboardFootballGame) {
        // Football maps the away indicator to the top slot and the home indicator to the bottom
        // slot, matching the away-top and home-bottom logo order.
        FavoriteEventTeamBackgroundBinder.bindWinIndicators(
            game = game,
            topTeamWinIndicator = awayTeamWinIndicator,
            bottomTeamWinIndicator = homeTeamWinIndicator
        )
    }

    override fun bindHighlights(game: ScoreboardFootballGame) {
        // When this returns a view, it is bound and kept. When it returns null, any earlier
        // binding stays in use.
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(
                highlightsThumbnailIncludeBinding = highlightsViewStubContainerBinding,
                viewStub = bindingGroup.fullTeamsIncludeBinding.highlightThumbnailViewstub,
                game = game
        )?.let {
            highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }
        highlightsViewStubContainerBinding?.let {
            // The listener is set again on each bind because the reused holder may now show
            // another game. The odds fields go to the thumbnails helper with the binding.
            it.scoreboardHighlightsThumbnailContainer.setOnClickListener(highlightClickListener)
            val context = itemView.context
            ViewHolderHelper.setHighlightsThumbnails(
                context,
                game,
                it,
                topOddsField,
                bottomOddsField
            )
        }
    }

}
