/*
 * Binds a matchup's recent-form model into ten included game slots, five per team, held in two
 * lists built once from the view binding. bind hands each list and its team's games to bindTeam,
 * which pairs slots with games by index. bindGame then fills the texts, logos and result color,
 * and sets a click that reports the game to the listener given at construction. A recycled holder
 * resets every slot on each bind: the slot is either hidden with its click cleared, or shown and
 * rebound.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.MatchupTeamFormModel
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.model.SoccerRecentFormGameModel
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsTeamFormBinding
import com.cysario.sclib.databinding.GameDetailsTeamFormIncludeBinding

/**
 * The last finished games of both teams, up to five a side. Each game shows both teams and the
 * score on the color of its result, and opens that game when tapped.
 */
class MatchupTeamFormViewHolder(
    parent: ViewGroup,
    private val onGameSelectedListener: OnGameSelectedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.game_details_team_form
        val type = R.layout.game_details_team_form
    }

    private val binding = GameDetailsTeamFormBinding.bind(itemView)

    /**
     * The list order fixes where each game lands: index 0 of a team's games goes to homeGame1 or
     * awayGame1, index 4 to the fifth slot, and any games past five are never shown.
     */
    private val homeGames = with(binding) { listOf(homeGame1, homeGame2, homeGame3, homeGame4, homeGame5) }
    private val awayGames = with(binding) { listOf(awayGame1, awayGame2, awayGame3, awayGame4, awayGame5) }

    fun bind(model: MatchupTeamFormModel) {
        bindTeam(homeGames, model.homeTeamFormModel)
        bindTeam(awayGames, model.awayTeamFormModel)
    }

    /**
     * Slots without a game are hidden, so a team with three finished games shows three.
     */
    private fun bindTeam(slots: List<GameDetailsTeamFormIncludeBinding>, games: List<SoccerRecentFormGameModel>) {
        slots.forEachIndexed { index, slot ->
            val game = games.getOrNull(index)
            // getOrNull gives null past the end of the list, so a team with 2 games hides slots 3
            // to 5. Clearing the listener drops the handler a recycled slot kept from its earlier
            // game.
            if (game == null) {
                slot.root.visibility = View.GONE
                slot.root.setOnClickListener(null)
            } else {
                slot.root.visibility = View.VISIBLE
                bindGame(slot, game)
            }
        }
    }

    private fun bindGame(slot: GameDetailsTeamFormIncludeBinding, game: SoccerRecentFormGameModel) {
        val context = itemView.context
        slot.homeTeamAbbrev.text = game.homeTeamAbbrev
        slot.awayTeamAbbrev.text = game.awayTeamAbbrev
        slot.score.text = game.matchScore
        loadLogo(slot.homeTeamLogo, game.homeTeamLogoUrl)
        loadLogo(slot.awayTeamLogo, game.awayTeamLogoUrl)

        // Any result other than the win and loss constants, whether a tie or an unknown value,
        // gets the tie color.
        val resultColor = when (game.matchResult) {
            SoccerRecentFormGameModel.MATCH_RESULT_WIN -> R.color.recent_form_win_color
            SoccerRecentFormGameModel.MATCH_RESULT_LOSS -> R.color.recent_form_loss_color
            else -> R.color.recent_form_tie_color
        }
        slot.background.setBackgroundColor(ContextCompat.getColor(context, resultColor))

        // The lambda captures this game, so a tap reports the league and the id, as a string, of
        // the game last bound to this slot.
        slot.root.setOnClickListener {
            onGameSelectedListener.onGameSelected(game.matchLeagueInt, game.matchId.toString())
        }
    }

    private fun loadLogo(view: ImageView, url: String?) {
        // A null or empty url clears the image instead of loading one, so a recycled view doesn't
        // keep the previous team's logo.
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
        } else {
            GlideWrapper.loadInto(view.context, url, view)
        }
    }
}
