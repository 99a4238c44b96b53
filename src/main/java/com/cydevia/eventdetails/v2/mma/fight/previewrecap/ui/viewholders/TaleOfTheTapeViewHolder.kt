/*
 * Inflates the fight tale-of-the-tape layout and fills it from a FightPreviewRecapTaleOfTape. The
 * model has seven optional rows, and each row is shown only when its item is non-null. Each row
 * takes the left value, the right value and a middle label. The left fighter's headshot and
 * initials go to the red corner views and the right fighter's go to the blue corner views.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.common.ui.bindFighterBubbleHeadshot
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapTaleOfTape
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FightPreviewTaleOfTapeBinding

class TaleOfTheTapeViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @LayoutRes
        val layout = R.layout.fight_preview_tale_of_tape

        /**
         * The view type is the layout resource id itself, so the type and the layout never need to
         * be kept in step.
         */
        val type = layout
    }

    /**
     * Binds to the itemView already inflated in the constructor rather than inflating a second
     * copy.
     */
    private val binding = FightPreviewTaleOfTapeBinding.bind(itemView)

    fun bind(taleOfTape: FightPreviewRecapTaleOfTape) {

        // Visibility is reset on every bind, so a recycled holder hides a row whose new item is
        // null. setRowData is skipped for that row, so its stale text stays behind the hidden
        // view.
        binding.rowAge.setVisibleOrGone(taleOfTape.ageTapeItem != null)
        taleOfTape.ageTapeItem?.let {
            binding.rowAge.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowDob.setVisibleOrGone(taleOfTape.dobTapeItem != null)
        taleOfTape.dobTapeItem?.let {
            binding.rowDob.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowNickname.setVisibleOrGone(taleOfTape.nickNameTapeItem != null)
        taleOfTape.nickNameTapeItem?.let {
            binding.rowNickname.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowStance.setVisibleOrGone(taleOfTape.stanceTapeItem != null)
        taleOfTape.stanceTapeItem?.let {
            binding.rowStance.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowWeight.setVisibleOrGone(taleOfTape.weightTapeItem != null)
        taleOfTape.weightTapeItem?.let {
            binding.rowWeight.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowHeight.setVisibleOrGone(taleOfTape.heightTapeItem != null)
        taleOfTape.heightTapeItem?.let {
            binding.rowHeight.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        binding.rowReach.setVisibleOrGone(taleOfTape.reachTapeItem != null)
        taleOfTape.reachTapeItem?.let {
            binding.rowReach.setRowData(it.leftFighterValue, it.rightFighterValue, it.middleLabel)
        }

        // Runs unconditionally, with no null check like the rows have, so both corners are rebound
        // on every bind.
        bindFighterBubbleHeadshot(
            binding.redCornerHeadshot,
            binding.redCornerInitials,
            taleOfTape.leftFighterHeadshotUrl,
            taleOfTape.leftFighterInitials
        )

        bindFighterBubbleHeadshot(
            binding.blueCornerHeadshot,
            binding.blueCornerInitials,
            taleOfTape.rightFighterHeadshotUrl,
            taleOfTape.rightFighterInitials
        )
    }
}
