/*
 * Inflates a depth chart player row, fills it from a DepthPlayer and forwards taps to the listener
 * given at construction. The click handler is installed once and reads the id and name stored by
 * the latest bind, so a recycled holder reports the player it currently shows. Rank 1 rows get a
 * semibold primary style; every other rank gets regular grey.
 */
package com.cydevia.teampage.depthchart.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.depthchart.ui.model.DepthPlayer
import com.cydevia.teampage.depthchart.ui.model.OnDepthChartPlayerClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DepthChartPlayerBinding

class DepthChartPlayerViewHolder(
    parent: ViewGroup,
    private val onDepthChartPlayerClickedListener: OnDepthChartPlayerClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = DepthChartPlayerBinding.bind(itemView)
    /**
     * Both fields stay null until the first bind and are overwritten on every bind.
     */
    private var playerId: String? = null
    private var playerName: String? = null

    init {
        itemView.setOnClickListener {
            // Taps are ignored when no id is bound or the model's id is empty; this check also
            // rules out null for the assertion below.
            if (!playerId.isNullOrEmpty()) {
                onDepthChartPlayerClickedListener.onDepthChartPlayerClicked(
                    playerId = playerId!!,
                    playerName = playerName
                )
            }
        }
    }

    fun bind(model: DepthPlayer) {
        playerId = model.playerId
        playerName = model.name
        binding.depthChartPlayerRank.text = model.rankString
        binding.depthChartPlayerName.text = model.name
        // GONE rather than INVISIBLE, so the icon takes no space for players who are not injured.
        binding.depthChartInjuryIcon.visibility = if (model.isInjured) View.VISIBLE else View.GONE
        with(itemView.context) {
            // Each branch sets both font and colour on both views, because a recycled holder would
            // otherwise keep the rank 1 styling from an earlier bind.
            if (model.rankValue == 1) {
                binding.depthChartPlayerRank.typeface = ResourcesCompat.getFont(this, R.font.proximanova_semibold)
                binding.depthChartPlayerName.typeface = ResourcesCompat.getFont(this, R.font.proximanova_semibold)
                binding.depthChartPlayerRank.setTextColor(ContextCompat.getColor(this, R.color.text_primary_light))
                binding.depthChartPlayerName.setTextColor(ContextCompat.getColor(this, R.color.text_primary_light))
            } else {
                binding.depthChartPlayerRank.typeface = ResourcesCompat.getFont(this, R.font.proximanova_reg)
                binding.depthChartPlayerName.typeface = ResourcesCompat.getFont(this, R.font.proximanova_reg)
                binding.depthChartPlayerRank.setTextColor(ContextCompat.getColor(this, R.color.grey_one))
                binding.depthChartPlayerName.setTextColor(ContextCompat.getColor(this, R.color.grey_one))
            }
        }
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.depth_chart_player
        val type = layout
    }
}
