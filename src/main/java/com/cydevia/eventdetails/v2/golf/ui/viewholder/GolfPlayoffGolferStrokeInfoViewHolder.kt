/*
 * Draws a golfer's playoff strokes as a row of GolfPlayoffStroke views, one per playoff hole. On
 * each bind it reuses the child views it already has, adds the ones it is missing and removes any
 * extra, so the child count matches the hole count. It then sets a highlight background for
 * favourite players.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.GolfPlayoffStroke
import com.cydevia.eventdetails.v2.golf.ui.model.GolfPlayoffGolferStrokeInfoModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfPlayoffStrokesCellBinding

class GolfPlayoffGolferStrokeInfoViewHolder(
        parent: ViewGroup,
        isTeamEvent: Boolean,
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = GolfPlayoffStrokesCellBinding.bind(itemView)

    /**
     * The team row height is applied once, when the holder is built. Bind never changes it.
     */
    init {
        if (isTeamEvent) {
            binding.root.layoutParams.height =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.leaderboard_golfer_team_row_height)
        }
    }

    companion object {
        val type = R.layout.golf_playoff_strokes_cell
        val layout = R.layout.golf_playoff_strokes_cell
    }

    fun bind(strokeInfoModel: GolfPlayoffGolferStrokeInfoModel) {
        // When eventStatus is null, no stroke view is updated or added. The trimming step below
        // still runs.
        strokeInfoModel.eventStatus?.let { status ->
            // Reuse existing stroke views where possible, adding new ones as needed
            strokeInfoModel.playoffHoles.forEachIndexed { i, hole ->
                val existingStroke = binding.strokeInfoLayout.getChildAt(i) as? GolfPlayoffStroke
                if (existingStroke != null) {
                    existingStroke.setStrokeInfo(hole.score, hole.par, status)
                } else {
                    GolfPlayoffStroke(itemView.context).apply {
                        setStrokeInfo(hole.score, hole.par, status)
                        binding.strokeInfoLayout.addView(this)
                    }
                }
            }
        }
        // This removes children from the end until the count matches. With 5 children and 2 holes,
        // the last 3 are removed.
        while (binding.strokeInfoLayout.childCount > strokeInfoModel.playoffHoles.size) {
            binding.strokeInfoLayout.removeViewAt(binding.strokeInfoLayout.childCount - 1)
        }
        // The background is set on every bind, so a recycled row does not keep an earlier
        // favourite highlight.
        itemView.setBackgroundColor(
                if (strokeInfoModel.isPlayerFavorite) {
                    ArrowheadThemeUtils.getColor(itemView.context, R.attr.row_highlight)
                } else {
                    ArrowheadThemeUtils.getColor(itemView.context, tv.belsario.R.attr.colorSurface)
                }
        )
    }
}
