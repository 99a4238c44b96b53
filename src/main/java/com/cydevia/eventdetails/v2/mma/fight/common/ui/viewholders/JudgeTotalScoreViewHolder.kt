/*
 * Renders a judge's total score as a RecyclerView row with no title, holding just the red and blue
 * totals. The constructor inflates the layout and binds it once. bind() sets both totals and
 * restyles each score view from its corner's winner flag, using a fighter color and white text for
 * a winner and theme surface and primary text colors otherwise.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeTotalScoreItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.JudgeTotalScoreItemBinding

/**
 * The parent is passed only for its context and layout params; the row is not attached here, since
 * RecyclerView adds it.
 */
class JudgeTotalScoreViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = JudgeTotalScoreItemBinding.bind(itemView)

    companion object {
        private val layout = R.layout.judge_total_score_item
        // Reusing the layout id as the view type keeps it distinct from the round-score row, whose
        // layout id differs.
        val type = layout
    }

    fun bind(model: JudgeTotalScoreItem) {
        binding.redCornerScore.text = model.redFighterScore
        binding.blueCornerScore.text = model.blueFighterScore

        // Because the else branch resets to the surface color, rebinding a recycled row never
        // carries over an earlier winner's tint.
        binding.redCornerScore.backgroundTintList =
            if (model.redFighterIsWinner) ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.fighter_secondary_color
                )
            ) else ColorStateList.valueOf(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        // Text color is paired with the tint, so white text appears only on the colored winner
        // background.
        binding.redCornerScore.setTextColor(
            if (model.redFighterIsWinner) ContextCompat.getColor(
                itemView.context,
                R.color.white
            ) else ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        )

        binding.blueCornerScore.backgroundTintList =
            if (model.blueFighterIsWinner) ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.fighter_primary_color
                )
            ) else ColorStateList.valueOf(ArrowheadThemeUtils.getSurfaceColor(itemView.context))
        // Each flag is checked on its own; nothing here requires that exactly one corner is marked
        // the winner.
        binding.blueCornerScore.setTextColor(
            if (model.blueFighterIsWinner) ContextCompat.getColor(
                itemView.context,
                R.color.white
            ) else ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        )
    }
}
