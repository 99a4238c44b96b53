/*
 * Binds a key-moments section header row: an icon and a title, plus a two-option segment control
 * that switches between all moments and goals only. The control's button size, padding and labels
 * are set once, when the holder is created. bind sets the header content, the selected option, the
 * selection listener and visibility on every call, so a recycled holder picks up the new model's
 * listener and state.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.common.ui.model.KeyMomentsSectionHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyMomentsSectionHeaderBinding

class KeyMomentsSectionHeaderViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: KeyMomentsSectionHeaderBinding

    init {
        binding = KeyMomentsSectionHeaderBinding.bind(itemView)
        binding.materialSegmentControl.setButtonLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemView.resources.getDimensionPixelSize(R.dimen.key_moments_goals_only_button_height)))
        binding.materialSegmentControl.setButtonSidePadding(itemView.resources.getDimensionPixelOffset(R.dimen.key_moments_goals_only_button_padding))
        binding.materialSegmentControl.setSegments(listOf(itemView.context.getString(R.string.key_moments_segment_selection_all), itemView.context.getString(R.string.key_moments_segment_selection_goals)))
    }

    fun bind(model: KeyMomentsSectionHeaderModel) {
        binding.sectionHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(model.drawableResId, 0, 0, 0)
        binding.sectionHeaderText.setText(model.titleResId)
        // Selection is matched by label text, so these strings must be the same ones passed to
        // setSegments in init.
        binding.materialSegmentControl.selectSegment(if (model.showGoalsOnlySelected) itemView.context.getString(R.string.key_moments_segment_selection_goals) else itemView.context.getString(R.string.key_moments_segment_selection_all))
        binding.materialSegmentControl.setSegmentSelectedListener(model.listener)
        // The label and the control are hidden together when the payload has no goal key moments.
        binding.materialSegmentLabel.visibility = if (model.payloadHasKeyMomentGoals) View.VISIBLE else View.GONE
        binding.materialSegmentControl.visibility = if (model.payloadHasKeyMomentGoals) View.VISIBLE else View.GONE
    }

    companion object {
        private val layout: Int
            get() = R.layout.key_moments_section_header

        val type: Int
            get() = layout
    }
}
