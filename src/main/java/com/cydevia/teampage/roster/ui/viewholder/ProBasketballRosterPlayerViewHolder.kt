/*
 * Displays one basketball roster row. bind copies an NbaRosterPlayerModel into two view bindings
 * over the same inflated row: one holds the columns shared with other roster rows (jersey, name,
 * position, headshot), the other the basketball stat columns. bind also stores the model in
 * player, which the row click listener set up in init reads, so a click reports whichever player
 * was bound last.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.BaseRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.NbaRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.utils.SafeLet
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterPlayerProBasketballBinding
import com.cysario.sclib.databinding.RosterPlayerSimpleWithImageBinding

class ProBasketballRosterPlayerViewHolder(
    parent: ViewGroup,
    private val listener: OnRosterPlayerClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
    .inflate(layout, parent, false))
{

    private var player: BaseRosterPlayerModel? = null

    /**
     * Both bindings wrap the same itemView. The stat views are nullable in the generated binding,
     * which is why bind uses safe calls on them.
     */
    private val binding = RosterPlayerProBasketballBinding.bind(itemView)
    private val simpleBinding = RosterPlayerSimpleWithImageBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            SafeLet.safeLet(player?.playerId, player) { playerId, player ->
                listener.onRosterPlayerClicked(playerId, player)
            }
        }
    }

    fun bind(model: NbaRosterPlayerModel) {
        player = model
        with(simpleBinding) {
            jerseyNumber.setText(model.jerseyNumber)
            playerName.text = model.name
            playerPosition.text = model.position

            // The image is made visible on every bind. The default headshot shows as a placeholder
            // until Glide finishes loading imageUrl.
            playerImage.visibility = View.VISIBLE
            GlideWrapper.loadWith(itemView.context, model.imageUrl)
                .apply(RequestOptions().placeholder(PlayerImageHelper.getHeadshotDefaultImage()))
                .into(playerImage)
        }

        with(binding) {
            playerHeight?.text = model.height
            playerWeight?.text = model.weight
            playerAge?.text = model.age
            playerExp?.text = model.exp
            playerCollege?.text = model.college
        }
    }

    companion object {
        @LayoutRes
        val layout = R.layout.roster_player_pro_basketball

        @LayoutRes
        val type = R.layout.roster_player_pro_basketball
    }
}
