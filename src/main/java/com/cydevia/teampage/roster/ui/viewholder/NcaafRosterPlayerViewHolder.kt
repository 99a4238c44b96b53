/*
 * Shows one NCAAF roster row in a RecyclerView. The constructor inflates roster_player_ncaaf into
 * the parent and attaches two view bindings to the same item view. bind copies a
 * NcaafRosterPlayerModel's text into the views of both bindings. A tap reports the most recently
 * bound player to the listener.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NcaafRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerNcaafBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithoutImageBinding

class NcaafRosterPlayerViewHolder(parent: ViewGroup, private val listener: OnRosterPlayerClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * type holds the same resource id as layout, so the two values cannot diverge for this
         * row.
         */
        val layout = R.layout.roster_player_ncaaf
        val type = R.layout.roster_player_ncaaf
    }

    /**
     * Null until the first bind, then replaced on every rebind, so a reused holder's clicks refer
     * to its current row.
     */
    private var player: BaseRosterPlayerModel? = null
    private val binding = RosterPlayerNcaafBinding.bind(itemView)
    private val simpleBinding = RosterPlayerSimpleWithoutImageBinding.bind(itemView)

    init {
        // The id and the player are read from the player field at tap time and passed to
        // SafeLet.safeLet, whose lambda forwards them to the listener.
        itemView.setOnClickListener { SafeLet.safeLet(player?.playerId, player) { id, p -> listener.onRosterPlayerClicked(id, p) } }
    }

    fun bind(model: NcaafRosterPlayerModel) {
        this.player = model

        simpleBinding.jerseyNumber.text = model.jerseyNumber
        simpleBinding.playerName.text = model.name
        simpleBinding.playerPosition.text = model.position

        // These NCAAF-only views are nullable bindings, so with ?. each assignment is skipped when
        // the layout in use lacks that view.
        binding.playerHeight?.text = model.height
        binding.playerWeight?.text = model.weight
        binding.playerClass?.text = model.year
        binding.playerHometown?.text = model.hometown
    }
}
