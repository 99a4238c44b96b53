/*
 * Shows one NFL roster row with a headshot. The constructor inflates roster_player_nfl and
 * attaches two view bindings to the item view. bind fills the text fields and starts an image load
 * from the model's URL. A tap forwards the most recently bound player to the listener, because the
 * player field written in bind is read by the click handler at tap time.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NflRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerNflBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithImageBinding

class NflRosterPlayerViewHolder(parent: ViewGroup, private val listener: OnRosterPlayerClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        val layout = R.layout.roster_player_nfl
        val type = R.layout.roster_player_nfl
    }

    /**
     * Holds the row's model for the click handler. It stays null until bind runs and is replaced
     * on each rebind.
     */
    private var player: BaseRosterPlayerModel? = null
    private val binding = RosterPlayerNflBinding.bind(itemView)
    private val simpleBinding = RosterPlayerSimpleWithImageBinding.bind(itemView)

    init {
        itemView.setOnClickListener { SafeLet.safeLet(player?.playerId, player) { id, p -> listener.onRosterPlayerClicked(id, p) } }
    }

    fun bind(model: NflRosterPlayerModel) {
        this.player = model

        simpleBinding.jerseyNumber.text = model.jerseyNumber
        simpleBinding.playerName.text = model.name
        simpleBinding.playerPosition.text = model.position
        // Each bind starts a new load into the same ImageView. The player_headshot drawable is set
        // as the placeholder, shown until the image is ready.
        GlideWrapper.loadWith(itemView.context, model.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.player_headshot))
                .into(simpleBinding.playerImage)

        // The NFL-only fields are nullable bindings, so ?. skips any view the current layout
        // lacks.
        binding.playerHeight?.text = model.height
        binding.playerWeight?.text = model.weight
        binding.playerAge?.text = model.age
        binding.playerExp?.text = model.exp
        binding.playerCollege?.text = model.college
    }
}
