/*
 * Shows one past game in a team's recent-form list, with the date, home or away, the opponent's
 * logo and name, and the status, result and score. bind stores the league and game id in fields,
 * and the single click listener set in init reads them. A click therefore refers to whatever game
 * was bound most recently to this recycled holder. The layout id doubles as the view type.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.stats.ui.model.RecentFormGameUiModel
import com.cydevia.eventdetails.v2.game.ui.OnGameSelectedListener
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RecentFormGameBinding

class RecentFormGameViewHolder(parent: ViewGroup, onGameSelectedListener: OnGameSelectedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = RecentFormGameBinding.bind(itemView)
    /**
     * These are written on every bind and read only by the click listener; they are both null
     * until the first bind.
     */
    private var leagueInt: Int? = null
    private var gameId: String? = null

    init {
        // The listener is attached once at creation rather than in bind, so it must read the
        // fields instead of capturing a model.
        itemView.setOnClickListener {
            // The league and game id from the latest bind are passed through SafeLet.safeLet
            // before they reach onGameSelected.
            SafeLet.safeLet(leagueInt, gameId) { leagueInt, gameId ->
                onGameSelectedListener.onGameSelected(leagueInt, gameId)
            }
        }
    }

    fun bind(game: RecentFormGameUiModel) {
        // The league code string is converted through Constants.leagueFromCode; the same
        // gameLeagueDesc also keys the logo signature below.
        leagueInt = Constants.leagueFromCode(game.gameLeagueDesc)
        gameId = game.gameId.toString()

        binding.recentFormDayOfWeek.setText(game.dayOfWeek)
        binding.recentFormDate.setText(game.gameDate)
        binding.recentFormHomeOrAway.setText(game.homeOrAway)
        // A null opponent logo clears the image so that a reused row does not show a stale logo.
        game.opponentLogoUrl?.let { opponentLogoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(game.gameLeagueDesc), binding.recentFormOpponentLogo, opponentLogoUrl)
        } ?: binding.recentFormOpponentLogo.setImageDrawable(null)
        binding.recentFormOpponentName.setText(game.opponentTeamName)
        binding.recentFormGameStatus.setText(game.gameStatus)
        binding.recentFormResult.setText(game.gameResult)
        binding.recentFormScore.setText(game.gameScore)
    }

    companion object {
        private val layout = R.layout.recent_form_game
        val type = layout
    }
}
