/*
 * Wraps the three view bindings of a favorites scoreboard cell and owns the post-season label
 * inside the scoring include. Construction restyles that label once, making it start-aligned with
 * start and end margins. After that, bindPostSeasonGameType rewrites its text and visibility for
 * each game, choosing a college or generic wrapper string by league.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.favorites

import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding
import com.cysario.sclib.databinding.ScoreboardFullTeamsIncludeBinding
import com.cysario.sclib.databinding.ScoresBottomTeamGenericLogoBinding
import com.cysario.sclib.databinding.ScoresFavoritesBottomTeamLogoIncludeBinding
import com.cysario.sclib.databinding.ScoresFavoritesTopTeamLogoIncludeBinding

import java.util.Locale

class FavoritesScoreboardBindings(
    val fullTeamsIncludeBinding: ScoreboardFullTeamsIncludeBinding,
    val topTeamsIncludeBinding: ScoresFavoritesTopTeamLogoIncludeBinding,
        val bottomTeamsIncludeBinding: ScoresFavoritesBottomTeamLogoIncludeBinding) {
    /**
     * Both start null; nothing in this class assigns them.
     */
    var genericTopTeamBinding: GenericTeamLogoContainerBinding? = null
    var genericBottomTeamBinding: ScoresBottomTeamGenericLogoBinding? = null

    init {
        fullTeamsIncludeBinding.postSeasonGameType.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val layoutParams = fullTeamsIncludeBinding.postSeasonGameType.layoutParams
        // Margins change only when the label sits in a ConstraintLayout; other layout params keep
        // their inflated margins.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.marginStart = fullTeamsIncludeBinding.root.resources.getDimensionPixelSize(R.dimen.spacing_25)
            layoutParams.marginEnd = fullTeamsIncludeBinding.root.resources.getDimensionPixelSize(R.dimen.spacing_100)
        }
    }

    /**
     * Exposes the scoring include's root, the same view that setTag writes to.
     */
    val tagView: View
        get() = fullTeamsIncludeBinding.root

    fun setTag(tag: Any) {
        fullTeamsIncludeBinding.root.tag = tag
    }

    fun bindPostSeasonGameType(leagueInt: Int, text: String?) {
        // Null and empty text take the same branch. For example, a college league with text
        // "Final" gets the college wrapper filled with the uppercased league abbreviation and
        // "Final". A non-college league gets the plain wrapper around "Final" alone.
        if (text?.isNotEmpty() == true) {
            if (Constants.isCollegeLeague(leagueInt)) {
                fullTeamsIncludeBinding.postSeasonGameType.text = fullTeamsIncludeBinding.root.context.getString(
                        R.string.favorite_scores_post_season_game_type_wrapper_college,
                    ViewHolderHelper.getAbbreviatedLeagueName(leagueInt).uppercase(Locale.ROOT), text
                )
            } else {
                fullTeamsIncludeBinding.postSeasonGameType.text = fullTeamsIncludeBinding.root.context.getString(
                        R.string.favorite_scores_post_season_game_type_wrapper, text)
            }
            fullTeamsIncludeBinding.postSeasonGameType.visibility = View.VISIBLE
        } else {
            // College games without a post-season type still show the league abbreviation
            if (Constants.isCollegeLeague(leagueInt)) {
                // Reuses the plain wrapper, filling it with the abbreviation instead of a game
                // type.
                fullTeamsIncludeBinding.postSeasonGameType.text = fullTeamsIncludeBinding.root.context.getString(
                        R.string.favorite_scores_post_season_game_type_wrapper,
                        ViewHolderHelper.getAbbreviatedLeagueName(leagueInt).uppercase(Locale.ROOT))
                fullTeamsIncludeBinding.postSeasonGameType.visibility = View.VISIBLE
            } else {
                // GONE hides the label and frees its space; text from an earlier bind stays in the
                // view but is not seen.
                fullTeamsIncludeBinding.postSeasonGameType.visibility = View.GONE
            }
        }
    }
}
