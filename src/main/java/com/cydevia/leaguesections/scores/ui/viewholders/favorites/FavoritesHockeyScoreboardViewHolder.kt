/*
 * Binds one hockey game into the favorites-style full scoreboard cell. The constructor inflates
 * the cell, finds the scoring and logo containers, wraps them in a FavoritesScoreboardBindings and
 * paints the surface color. The base class calls the bind hooks overridden here. Post-season text
 * goes to the bindings object, logos and win indicators go to FavoriteEventTeamBackgroundBinder,
 * and highlights go to ViewHolderHelper. The highlights binding is created lazily and kept in a
 * field, so later binds reuse it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseHockeyScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FavoriteEventTeamBackgroundBinder
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

class FavoritesHockeyScoreboardViewHolder : BaseHockeyScoreboardViewHolder {
    private val scoringContainer: ConstraintLayout
    private val logoContainer: ViewGroup
    /**
     * Groups the scoring and logo bindings. The same logo container is bound as both the top and
     * the bottom logo include.
     */
    private val bindingGroup: FavoritesScoreboardBindings
    /**
     * Stays null until the highlights stub has been inflated for a game; after that, every later
     * bind reuses it.
     */
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    constructor(
        parent: ViewGroup,
        scoreSelectedListener: IScoreSelectedListener?, onHighlightSelectedListener: OnHighlightClickedListener?,
    ) : super(inflateItemView(parent), scoreSelectedListener, onHighlightSelectedListener) {
        scoringContainer = itemView.findViewById(R.id.scoreboard_hockey_scoring_container)
        logoContainer = itemView.findViewById(R.id.scores_favorites_logos_container)
        bindingGroup = FavoritesScoreboardBindings(
            ScoreboardFullTeamsIncludeBinding.bind(scoringContainer),
            ScoresFavoritesTopTeamLogoIncludeBinding.bind(logoContainer),
            ScoresFavoritesBottomTeamLogoIncludeBinding.bind(logoContainer),
        )
        val ctx = itemView.context
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(ctx))
    }

    override fun bindPostSeasonGameType(game: ScoreboardHockeyGame) {
        bindingGroup.bindPostSeasonGameType(game.leagueCode, game.postSeasonGameType)
    }

    override fun bindHighlights(game: ScoreboardHockeyGame) {
        // Keep the existing binding when the stub was already inflated
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(
            highlightsViewStubContainerBinding, bindingGroup.fullTeamsIncludeBinding.highlightThumbnailViewstub, game,
        )?.let { highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it) }
        // Runs only once a thumbnail binding exists. It sets the click listener and thumbnails
        // again on every bind, so the cell shows the current game.
        highlightsViewStubContainerBinding?.apply {
            scoreboardHighlightsThumbnailContainer.setOnClickListener(this@FavoritesHockeyScoreboardViewHolder.highlightClickListener)
            ViewHolderHelper.setHighlightsThumbnails(itemView.context, game, this, topOddsField, bottomOddsField)
        }
    }

    override fun bindLogos(game: ScoreboardHockeyGame) {
        val cl = itemView.findViewById<ConstraintLayout>(R.id.scoreboard_hockey_scoring_container)
        // Cloning copies the container's current constraints, so applyTo changes only the two
        // start connections below and leaves the rest of the layout as inflated.
        val constraintSet = ConstraintSet()
        constraintSet.clone(cl)
        // Lines up each status view's start edge with its team abbreviation's start edge, with
        // zero margin.
        constraintSet.connect(R.id.scoreboard_status, ConstraintSet.START, R.id.top_team_abbrev, ConstraintSet.START, 0)
        constraintSet.connect(R.id.bottom_status, ConstraintSet.START, R.id.bottom_team_abbrev, ConstraintSet.START, 0)
        constraintSet.applyTo(cl)
        FavoriteEventTeamBackgroundBinder.bindLogos(
            game, teamBackgroundImage, awayTeamLogo, homeTeamLogo, bindingGroup,
        )
    }

    override fun bindWinIndicators(game: ScoreboardHockeyGame) {
        FavoriteEventTeamBackgroundBinder.bindWinIndicators(game, awayTeamWinIndicator, homeTeamWinIndicator)
    }

    companion object {
        /**
         * Generated once when the companion is initialised, so every instance reports the same id,
         * and it differs from other ids generated in the process.
         */
        private val LAYOUT_ID_CONST = View.generateViewId()
        private val layout = R.layout.scoreboard_hockey_full_cell
        val type: Int
            get() {
                return LAYOUT_ID_CONST
            }

        private fun inflateItemView(parent: ViewGroup): View {
            // Passing the parent lets the root's layout params be resolved, while attachToRoot
            // false leaves attaching the view to the caller.
            val view =
                LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return view
        }
    }
}
