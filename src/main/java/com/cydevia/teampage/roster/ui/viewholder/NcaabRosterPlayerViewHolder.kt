/*
 * Shows one NCAAB roster player row and reports taps on it with the player's id and model. bind
 * stores the model in player and writes its strings into the shared views through simpleBinding
 * and into the others through binding. The click listener is set once in init and reads player at
 * tap time, so it always uses the model bound last.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NcaabRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerNcaabBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithoutImageBinding

/**
 * A player viewholder for ncaab
 */
class NcaabRosterPlayerViewHolder(
        parent: ViewGroup,
        private val listener: OnRosterPlayerClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        val type = R.layout.roster_player_ncaab
        val layout = R.layout.roster_player_ncaab
    }

    private val binding = RosterPlayerNcaabBinding.bind(itemView)
    private val simpleBinding = RosterPlayerSimpleWithoutImageBinding.bind(itemView)
    /**
     * Null until the first bind, then replaced on every bind as the holder is reused for other
     * rows.
     */
    private var player: BaseRosterPlayerModel? = null

    init {
        itemView.setOnClickListener {
            // player?.playerId is null while nothing is bound; both values go through safeLet, and
            // the listener receives the id along with the whole model.
            SafeLet.safeLet(player?.playerId, player) { playerId, player ->
                listener.onRosterPlayerClicked(playerId, player)
            }
        }
    }

    fun bind(model: NcaabRosterPlayerModel) {
        this.player = model

        simpleBinding.jerseyNumber.text = model.jerseyNumber
        simpleBinding.playerName.text = model.name
        simpleBinding.playerPosition.text = model.position
        // Nullable views are skipped when the inflated layout lacks them; note that playerClass is
        // filled from model.year.
        binding.playerHeight?.text = model.height
        binding.playerWeight?.text = model.weight
        binding.playerClass?.text = model.year
        binding.playerHometown?.text = model.hometown
    }
}
