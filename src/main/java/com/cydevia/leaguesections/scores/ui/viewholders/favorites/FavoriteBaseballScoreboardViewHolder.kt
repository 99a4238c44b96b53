/*
 * Renders a baseball game as a favorites-style scoreboard cell by inflating its own layout and
 * passing it to BaseBaseballScoreboardViewHolder, which calls the bind methods overridden here.
 * The scoring and logo containers are looked up once, and their include bindings are grouped in a
 * FavoritesScoreboardBindings that the logo and post-season steps reuse. Binding logos first
 * re-anchors the two status lines and then hands logos and background to
 * FavoriteEventTeamBackgroundBinder. The highlights thumbnail sits in a view stub that is inflated
 * on demand, and its binding is kept in a field for later binds.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseBaseballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FavoriteEventTeamBackgroundBinder
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

class FavoriteBaseballScoreboardViewHolder(parent: ViewGroup,
                                           scoreSelectedListener: IScoreSelectedListener?,
                                           onHighlightSelectedListener: OnHighlightClickedListener?) :
        BaseBaseballScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false),
                scoreSelectedListener,
                onHighlightSelectedListener) {

    companion object {
        /**
         * Generated once when the companion is first loaded, so every instance reports the same
         * id, separate from the layout resource id returned by layout.
         */
        private val LAYOUT_ID_CONST = View.generateViewId()
        val type: Int
            get() = LAYOUT_ID_CONST
        private val layout: Int
            get() {
                return R.layout.scoreboard_baseball_full_cell_v2
            }
    }

    private val scoringContainer: ConstraintLayout = itemView.findViewById(R.id.scoreboard_baseball_scoring_container)
    private val logoContainer: ViewGroup = itemView.findViewById(R.id.scores_favorites_logos_container)
    /**
     * The top and bottom logo bindings both bind to the same logo container, so each finds its
     * views under that one parent.
     */
    private val bindingGroup = FavoritesScoreboardBindings(
            fullTeamsIncludeBinding = ScoreboardFullTeamsIncludeBinding.bind(scoringContainer),
            topTeamsIncludeBinding = ScoresFavoritesTopTeamLogoIncludeBinding.bind(logoContainer),
            bottomTeamsIncludeBinding = ScoresFavoritesBottomTeamLogoIncludeBinding.bind(logoContainer)
    )
    /**
     * Null until bindHighlights gets a result from the stub helper; after that it holds the
     * binding for reuse on later binds.
     */
    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null


    init {
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    override fun bindBottomStatus(game: ScoreboardBaseballGame) {
        // The base binding runs first so the starting pitchers can replace its text when the game
        // has no bottom event status. If fullStartingPitchers is null, the base text stays.
        super.bindBottomStatus(game)
        if (game.getBottomEventStatus().isEmpty()) {
            game.fullStartingPitchers?.let {
                bottomStatus.text = it
            }
        }
    }

    override fun bindPostSeasonGameType(game: ScoreboardBaseballGame) {
        // Baseball passes the game meta description as the post-season label.
        bindingGroup.bindPostSeasonGameType(
            leagueInt = game.leagueCode,
            text = game.gameMetaDescription
        )
    }

    override fun bindLogos(game: ScoreboardBaseballGame) {
        // Align the status lines with the start of the team abbreviations
        ConstraintSet().let {
            // Cloning copies the container's current constraints, so the two connects move only
            // the status lines' start edges, with zero margin. Applying the set again on a reused
            // holder gives the same layout.
            it.clone(scoringContainer)
            it.connect(R.id.scoreboard_status, ConstraintSet.START, R.id.top_team_abbrev, ConstraintSet.START, 0)
            it.connect(R.id.bottom_status, ConstraintSet.START, R.id.bottom_team_abbrev, ConstraintSet.START, 0)
            it.applyTo(scoringContainer)
        }
        FavoriteEventTeamBackgroundBinder.bindLogos(
            game = game,
            teamBackgroundImage = teamBackgroundImage,
            topTeamLogo = awayTeamLogo,
            bottomTeamLogo = homeTeamLogo,
            bindingsGroup = bindingGroup
        )
    }

    override fun bindWinIndicators(game: ScoreboardBaseballGame) {
        FavoriteEventTeamBackgroundBinder.bindWinIndicators(
            game = game,
            topTeamWinIndicator = topTeamWinIndicator,
            bottomTeamWinIndicator = bottomTeamWinIndicator
        )
    }

    override fun bindHighlights(game: ScoreboardBaseballGame) {
        // A non-null result is bound and stored. A null result leaves the stored binding as it
        // was, whether null or from an earlier bind.
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(
            highlightsThumbnailIncludeBinding = highlightsViewStubContainerBinding,
            viewStub = bindingGroup.fullTeamsIncludeBinding.highlightThumbnailViewstub,
            game = game
        )?.let {
            highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        highlightsViewStubContainerBinding?.let {
            // The listener and thumbnails are set on every bind because the holder is reused for
            // other games. The thumbnails helper also gets both odds fields.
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
