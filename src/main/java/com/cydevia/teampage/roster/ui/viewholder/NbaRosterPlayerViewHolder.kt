/*
 * Binds one NBA roster row from an NbaRosterPlayerModel and reports row taps to the listener with
 * the player's id and model. bind stores the model, fills the text fields and loads the player
 * image through GlideWrapper. The click handler set in init reads the stored fields, so it always
 * refers to the most recently bound player.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.teampage.roster.ui.model.NbaRosterPlayerModel
import com.cydevia.teampage.roster.ui.model.OnRosterPlayerClickedListener
import com.cydevia.widget.CircleImageView
import com.cysario.sclib.R

class NbaRosterPlayerViewHolder(parent: ViewGroup, private val listener: OnRosterPlayerClickedListener) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Both fields stay null until the first bind. A tap before then, or while the bound playerId
     * is null, is ignored.
     */
    private var playerId: String? = null
    private var boundModel: NbaRosterPlayerModel? = null

    init {
        itemView.setOnClickListener { _ ->
            playerId?.let { id ->
                boundModel?.let { listener.onRosterPlayerClicked(id, it) }
            }
        }
    }

    fun bind(model: NbaRosterPlayerModel) {
        playerId = model.playerId
        boundModel = model

        itemView.findViewById<TextView>(R.id.jersey_number).text = model.jerseyNumber
        itemView.findViewById<TextView>(R.id.player_name).text = model.name
        itemView.findViewById<TextView>(R.id.player_position).text = model.position

        // The image view is optional in the layout; no_player_image is shown as the placeholder
        // while the image loads.
        itemView.findViewById<CircleImageView>(R.id.player_image)?.apply {
            GlideWrapper.loadWith(itemView.context, model.imageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.no_player_image))
                    .into(this)
        }

        // Safe calls skip any of these detail fields that the layout does not contain.
        itemView.findViewById<TextView>(R.id.player_height)?.text = model.height
        itemView.findViewById<TextView>(R.id.player_weight)?.text = model.weight
        itemView.findViewById<TextView>(R.id.player_age)?.text = model.age
        itemView.findViewById<TextView>(R.id.player_exp)?.text = model.exp
        itemView.findViewById<TextView>(R.id.player_college)?.text = model.college
    }

    companion object {
        val layout = R.layout.roster_player_nba
        val type = layout
    }
}
