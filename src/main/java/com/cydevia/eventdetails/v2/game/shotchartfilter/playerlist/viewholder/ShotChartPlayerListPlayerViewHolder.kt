/*
 * Binds one player row: the name, a radio button that mirrors the selection, and a head shot whose
 * layout depends on whether the player's league is a college league. The head shot area is a
 * ViewStub that is inflated on the first bind that needs it, and the inflated child views are
 * cached in fields. The click listener is registered once and reports whichever player id the
 * latest bind stored.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.OnShotChartPlayerListItemClickedListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.model.ShotChartPlayerListPlayer
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ShotChartPlayerListPlayerBinding

class ShotChartPlayerListPlayerViewHolder(
    parent: ViewGroup,
    private val onShotChartPlayerListItemClickedListener: OnShotChartPlayerListItemClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.shot_chart_player_list_player
        /**
         * The layout resource id is also exposed as type.
         */
        val type = layout
    }

    private val binding = ShotChartPlayerListPlayerBinding.bind(itemView)
    private var playerHeadShot: View? = null
    private var playerHeadShotBg: View? = null
    private var collegePlayerHeadShotBg: View? = null
    private var collegePlayerJersey: View? = null
    private var playerId: String? = null

    init {
        // Does nothing until bind has set playerId; after recycling, it reports the most recently
        // bound player.
        itemView.setOnClickListener {
            playerId?.let { onShotChartPlayerListItemClickedListener.onPlayerClicked(it) }
        }
    }

    fun bind(player: ShotChartPlayerListPlayer) {
        playerId = player.playerId
        binding.shotChartPlayerListPlayerName.text = player.displayName
        binding.shotChartPlayerListPlayerRadio.isChecked = player.isSelected
        if (Constants.isCollegeLeague(player.leagueId)) {
            // A ViewStub can be inflated only once, so the cached view also works as the
            // already-inflated check.
            if (collegePlayerHeadShotBg == null) {
                binding.shotChartPlayerListPlayerHeadShotStub.layoutResource = R.layout.college_head_shot
                val view = binding.shotChartPlayerListPlayerHeadShotStub.inflate()
                collegePlayerJersey = view.findViewById(R.id.college_player_jersey_number)
                collegePlayerHeadShotBg = view.findViewById(R.id.college_player_head_shot_bg)
            }
            // SRC_IN fills the background's opaque area with the team color and keeps its shape.
            collegePlayerHeadShotBg?.background?.colorFilter = PorterDuffColorFilter(player.teamColor, PorterDuff.Mode.SRC_IN)
            (collegePlayerJersey as? TextView)?.let {
                if (player.jerseyNumber?.isNotEmpty() == true) {
                    it.text = itemView.context.getString(R.string.headshot_jersey_number, player.jerseyNumber)
                } else {
                    // Cleared explicitly so a recycled row does not keep the previous player's
                    // jersey number.
                    it.text = ""
                }
            }
        } else {
            if (playerHeadShot == null) {
                binding.shotChartPlayerListPlayerHeadShotStub.layoutResource = R.layout.pro_head_shot
                val view = binding.shotChartPlayerListPlayerHeadShotStub.inflate()
                playerHeadShot = view.findViewById(R.id.player_head_shot)
                playerHeadShotBg = view.findViewById(R.id.player_head_shot_bg)
            }
            (playerHeadShot as? ImageView)?.let {
                // The placeholder headshot is shown until the image loads.
                GlideWrapper.loadWith(itemView.context, player.playerImageUrl).apply(RequestOptions().placeholder(R.drawable.player_headshot)).into(it)
            }
        }
    }
}
