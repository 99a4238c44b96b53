/*
 * Shows one NHL player row and reports taps on it. bind() stores the model and fills the jersey,
 * name and position texts from the shared simple-with-image binding. It loads the headshot through
 * GlideWrapper and fills the NHL-only stat texts. The click handler set up in init reads the
 * stored model, so a tap before the first bind does nothing.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NhlRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerNhlBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithImageBinding

class NhlRosterPlayerViewHolder(parent: ViewGroup, private val listener: OnRosterPlayerClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: RosterPlayerNhlBinding = RosterPlayerNhlBinding.bind(itemView)
    private val simpleBinding: RosterPlayerSimpleWithImageBinding = RosterPlayerSimpleWithImageBinding.bind(itemView)
    /**
     * Written by bind and read by the row click listener; it stays null until the holder is first
     * bound.
     */
    private var player: BaseRosterPlayerModel? = null

    init {
        // setup view
        itemView.setOnClickListener {
            // Works on the local copy pl, and goes through SafeLet.safeLet with the player id
            // before calling the listener.
            player?.let { pl ->
                SafeLet.safeLet(pl.playerId, pl) { playerId, player ->
                    listener.onRosterPlayerClicked(playerId, player)
                }
            }
        }
    }

    fun bind(model: NhlRosterPlayerModel) {
        // bind model to viewholder
        player = model
        simpleBinding.jerseyNumber.text = model.jerseyNumber
        simpleBinding.playerName.text = model.name
        simpleBinding.playerPosition.text = model.position
        // Glide shows the player_headshot drawable while the image loads.
        GlideWrapper.loadWith(itemView.context, model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(simpleBinding.playerImage)
        // Stat views missing from this layout configuration are null, and their values are
        // dropped.
        binding.playerShot?.text = model.shooting
        binding.playerHeight?.text = model.height
        binding.playerWeight?.text = model.weight
        binding.playerAge?.text = model.age
        binding.playerBirthplace?.text = model.birthplace
    }

    companion object {
        val layout = R.layout.roster_player_nhl
        val type = R.layout.roster_player_nhl
    }
}
