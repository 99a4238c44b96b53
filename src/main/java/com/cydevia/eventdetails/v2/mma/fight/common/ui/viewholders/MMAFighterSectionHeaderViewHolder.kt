/*
 * Renders the header row of a fighter section, holding a headshot bubble and a winner marker for
 * each corner. The constructor inflates and binds the layout once. Each bind() passes a corner's
 * headshot view, initials view, image URL and initials to the shared bubble helper, then sets both
 * winner markers from the model's flags.
 */
package com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.common.ui.bindFighterBubbleHeadshot
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.MMAFighterSectionHeader
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FighterSectionHeaderItemBinding

/**
 * The layout id also serves as this holder's view type, so an adapter can tell header rows apart
 * from score rows.
 */
class MMAFighterSectionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = FighterSectionHeaderItemBinding.bind(itemView)

    companion object {
        private val layout = R.layout.fighter_section_header_item
        val type = layout
    }

    fun bind(model: MMAFighterSectionHeader) {
        // The same helper serves both corners, so headshot and initials handling stays identical
        // for red and blue.
        bindFighterBubbleHeadshot(
            binding.redCornerHeadshot,
            binding.redCornerInitials,
            model.redFighterHeadshotUrl,
            model.redFighterInitials
        )

        bindFighterBubbleHeadshot(
            binding.blueCornerHeadshot,
            binding.blueCornerInitials,
            model.blueFighterHeadshotUrl,
            model.blueFighterInitials
        )

        // The markers are set from two independent flags on every bind, so a recycled header never
        // keeps an earlier fight's marker, and both or neither can show.
        binding.redCornerWinner.setVisibleOrGone(model.redFighterIsWinner)
        binding.blueCornerWinner.setVisibleOrGone(model.blueFighterIsWinner)
    }
}
