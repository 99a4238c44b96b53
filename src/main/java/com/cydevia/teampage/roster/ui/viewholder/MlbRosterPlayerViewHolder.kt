/*
 * Player row for the MLB roster. It fills the shared name, number, position and headshot views,
 * plus any MLB-only stat views the layout contains, and reports taps on the whole row to the
 * listener. bind stores the model so that the click handler, set up once at construction, acts on
 * the player currently shown.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.MlbRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerMlbBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithImageBinding

class MlbRosterPlayerViewHolder(parent: ViewGroup, listener: OnRosterPlayerClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(MlbRosterPlayerViewHolder.Companion.layout, parent, false)) {
    private val binding: RosterPlayerMlbBinding
    private val listener: OnRosterPlayerClickedListener
    private val simpleBinding: RosterPlayerSimpleWithImageBinding
    /**
     * Null until the first bind, then replaced on each bind as the holder is recycled.
     */
    private var player: BaseRosterPlayerModel? = null

    init {
        this.listener = listener
        binding = RosterPlayerMlbBinding.bind(itemView)
        simpleBinding = RosterPlayerSimpleWithImageBinding.bind(itemView)
        itemView.setOnClickListener {
            // player is read at tap time, not captured at construction, so the reported id and
            // model belong to the latest bind.
            SafeLet.safeLet(player?.playerId, player) { playerId, player ->
                this.listener.onRosterPlayerClicked(playerId, player)
            }
        }
    }

    fun bind(model: MlbRosterPlayerModel) {
        player = model
        simpleBinding.jerseyNumber.setText(model.jerseyNumber)
        simpleBinding.playerName.setText(model.name)
        simpleBinding.playerPosition.setText(model.position)
        // The headshot placeholder shows while the image loads, and covers the previous player's
        // picture in a reused row.
        GlideWrapper.loadWith(itemView.getContext(), model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.player_headshot))
            .into(simpleBinding.playerImage)

        // These views are nullable, so layouts without a given stat skip that field.
        binding.playerBat?.setText(model.batting)
        binding.playerThrow?.setText(model.throwing)
        binding.playerHeight?.setText(model.height)
        binding.playerWeight?.setText(model.weight)
        binding.playerAge?.setText(model.age)
        binding.playerExp?.setText(model.exp)
        binding.playerHometown?.setText(model.hometown)
    }

    companion object {
        @LayoutRes
        val layout: Int = R.layout.roster_player_mlb
        val type: Int = R.layout.roster_player_mlb
    }
}
