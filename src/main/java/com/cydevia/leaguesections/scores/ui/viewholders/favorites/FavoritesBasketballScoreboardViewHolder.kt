/*
 * Shows a basketball game as a full-width favorites scoreboard cell by inflating its own layout
 * and passing the item view to the basketball base holder, whose bind steps it overrides. The
 * scoring and logo containers and the grouped include bindings are looked up once per holder. The
 * grouped bindings also render the postseason game type from the league code and the game's meta
 * description. The highlights thumbnail binding is created lazily on a bind and then kept, and the
 * status labels are re-anchored to the team abbreviations on each logo bind.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.viewholders.BaseBasketballScoreboardViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.FavoriteEventTeamBackgroundBinder
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoreboardHighlightsThumbnailIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

class FavoritesBasketballScoreboardViewHolder(parent: ViewGroup,
                                              scoreSelectedListener: IScoreSelectedListener?,
                                              onHighlightSelectedListener: OnHighlightClickedListener?):
        BaseBasketballScoreboardViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false),
                scoreSelectedListener, onHighlightSelectedListener) {

    private var highlightsViewStubContainerBinding: ScoreboardHighlightsThumbnailIncludeBinding? = null

    /**
     * The scoring container has its own basketball id; the logo container id is the same one the
     * soccer favorites cell uses.
     */
    private val scoringContainer: ConstraintLayout = itemView.findViewById(R.id.scoreboard_basketball_scoring_container)
    private val logoContainer: ViewGroup = itemView.findViewById(R.id.scores_favorites_logos_container)
    /**
     * Both logo include bindings bind to the same logo container, so their top and bottom views
     * are found under one parent.
     */
    private val bindingGroup = FavoritesScoreboardBindings(
            ScoreboardFullTeamsIncludeBinding.bind(scoringContainer),
            ScoresFavoritesTopTeamLogoIncludeBinding.bind(logoContainer),
            ScoresFavoritesBottomTeamLogoIncludeBinding.bind(logoContainer)
    )

    companion object {
        // A runtime-generated unique id serves as this holder's view type instead of the layout
        // resource id.
        private val LAYOUT_ID_CONST = View.generateViewId()
        private val layout = R.layout.scoreboard_basketball_full_cell

        fun getType() = LAYOUT_ID_CONST
    }

    init {
        itemView.setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    /**
     * Passes the league code together with the meta description, so the grouped bindings can
     * format the game type per league.
     */
    override fun bindPostSeasonGameType(game: ScoreboardBasketballGame) = bindingGroup.bindPostSeasonGameType(
            game.leagueCode, game.getGameMetaDescription()
    )

    override fun bindLogos(game: ScoreboardBasketballGame) {
        val scoringLayout: ConstraintLayout = itemView.findViewById(R.id.scoreboard_basketball_scoring_container)
        // clone copies the current constraints, so only the two status start edges move before
        // applyTo writes them back; this repeats on every bind.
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

    /**
     * Uses the base holder's top and bottom win indicators.
     */
    override fun bindWinIndicators(game: ScoreboardBasketballGame) = FavoriteEventTeamBackgroundBinder.bindWinIndicators(
            game, topTeamWinIndicator, bottomTeamWinIndicator
    )

    override fun bindHighlights(game: ScoreboardBasketballGame) {
        // Only replace the binding when the stub was newly inflated
        ViewHolderHelper.inflateHighlightsThumbnailIfNecessary(
                this.highlightsViewStubContainerBinding,
                bindingGroup.fullTeamsIncludeBinding.highlightThumbnailViewstub,
                game
        )?.let {
            this.highlightsViewStubContainerBinding = ScoreboardHighlightsThumbnailIncludeBinding.bind(it)
        }

        // Runs on every bind once a binding exists, setting the click listener again and passing
        // the odds fields along with the game.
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
}
