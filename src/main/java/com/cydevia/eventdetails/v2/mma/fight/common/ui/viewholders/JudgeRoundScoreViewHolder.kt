/*
 * Renders one round's judge score as a RecyclerView row, showing the round name and each corner's
 * score. The constructor inflates the row layout and creates the view binding once. bind() then
 * fills the text and restyles both score views from the model. A corner marked as winner gets a
 * fixed fighter color with white text, and any other corner gets the theme's surface and primary
 * text colors.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeRoundScoreItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.JudgeRoundScoreItemBinding

/**
 * Inflating with attachToRoot false leaves attaching the row to RecyclerView, which adds item
 * views itself.
 */
class JudgeRoundScoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    /**
     * Built once per holder and reused on every bind() call as the holder is recycled for other
     * rounds.
     */
    private val binding = JudgeRoundScoreItemBinding.bind(itemView)

    companion object {
        private val layout = R.layout.judge_round_score_item
        // The view type is the layout resource id, so an adapter can return this value from
        // getItemViewType and map it back to this holder.
        val type = layout
    }

    fun bind(model: JudgeRoundScoreItem) {
        binding.title.text = model.roundName
        binding.redCornerScore.text = model.redFighterScore
        binding.blueCornerScore.text = model.blueFighterScore

        // Both branches assign a tint on every call, so a recycled row that last showed a red win
        // loses the highlight when bound to a round red did not win.
        binding.redCornerScore.backgroundTintList =
            if (model.redFighterIsWinner) ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.fighter_secondary_color
                )
            ) else ColorStateList.valueOf(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        binding.redCornerScore.setTextColor(
            if (model.redFighterIsWinner) ContextCompat.getColor(
                itemView.context,
                R.color.white
            ) else ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        )

        // Blue uses the primary fighter color and red the secondary, so the two winning chips stay
        // distinguishable.
        binding.blueCornerScore.backgroundTintList =
            if (model.blueFighterIsWinner) ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.fighter_primary_color
                )
            ) else ColorStateList.valueOf(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        // The two winner flags are read independently: if both are true, both chips highlight, and
        // if neither is, both stay neutral.
        binding.blueCornerScore.setTextColor(
            if (model.blueFighterIsWinner) ContextCompat.getColor(
                itemView.context,
                R.color.white
            ) else ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        )
    }
}
