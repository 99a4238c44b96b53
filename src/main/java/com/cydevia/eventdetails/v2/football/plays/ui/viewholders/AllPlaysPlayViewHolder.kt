/*
 * Inflates one play row inside a drive and binds its description, down-and-distance, result and a
 * team-colored offense line. The line's top and bottom margins depend on whether the play opens or
 * closes its drive. The holder caches the flags from its last bind in two fields and changes the
 * layout params only when the new flags differ.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.plays.ui.model.AllPlaysPlay
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballPlaysAllplaysPlayBinding

class AllPlaysPlayViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        private val layout = R.layout.football_plays_allplays_play
        @JvmField
        val type = layout
    }

    private val binding: FootballPlaysAllplaysPlayBinding = FootballPlaysAllplaysPlayBinding.bind(itemView)
    /**
     * Both flags start false. On a first bind of a middle play (both flags false), the margin
     * block is skipped and the margins from the inflated layout stay in place.
     */
    private var isFirstPlay = false
    private var isLastPlay = false

    fun bind(model: AllPlaysPlay) {
        binding.allplaysPlayDescription.setText(model.description)
        binding.allplaysPlayDownAndDistanceInfo.setText(model.downAndDistanceInfo)
        binding.allplaysPlayResult.setText(model.playResult)
        val offenseLineColor = model.teamColor
        val offenseLine = binding.allplaysPlayOffenseLine
        offenseLine.setBackgroundColor(offenseLineColor)

        // Only recompute the margins when the drive boundary flags changed for this recycled view
        if (isFirstPlay != model.isFirstPlayOfDrive || isLastPlay != model.isLastPlayOfDrive) {
            (offenseLine.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                val lineMargins = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.allplays_vertical_margin)
                val horizontalMargin = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.allplays_offense_line_margin)
                // Example: a play that is both first and last in a one-play drive gets lineMargins
                // on top and bottom. A middle play gets 0 and 0.
                val topMargin = if (model.isFirstPlayOfDrive) lineMargins else 0
                val bottomMargin = if (model.isLastPlayOfDrive) lineMargins else 0
                // The left margin is the horizontal inset and the right margin is always 0.
                params.setMargins(horizontalMargin,topMargin,0,bottomMargin)
            }
        }

        // The cache is updated even when the params were not ConstraintLayout params, so the next
        // bind compares against these flags.
        isFirstPlay = model.isFirstPlayOfDrive
        isLastPlay = model.isLastPlayOfDrive
    }
}
