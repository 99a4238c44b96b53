/*
 * Binds a section header row with a start icon, a title and an optional link text, whose clicks go
 * to a listener passed in at bind time.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.soccer.common.ui.model.SectionHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsSectionHeaderV2Binding

class SectionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        parent.context
    ).inflate(layout, parent, false)
) {
    private val binding = GameDetailsSectionHeaderV2Binding.bind(itemView)

    fun bind(model: SectionHeaderModel, onClickListener: View.OnClickListener? = null) {
        binding.sectionHeaderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            model.drawableResId,
            0,
            0,
            0
        )
        binding.sectionHeaderText.text = model.title
        model.linkText?.let {
            with(binding.soccerLinkText) {
                text = model.linkText
                visibility = View.VISIBLE
                // The click is forwarded rather than the listener being set directly, so a null
                // onClickListener leaves the link clickable but doing nothing.
                setOnClickListener { v -> onClickListener?.onClick(v) }
            }
        } ?: let {
            binding.soccerLinkText.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }

    companion object {
        private val layout: Int
            get() = R.layout.game_details_section_header_v2

        val type: Int
            get() = layout
    }
}
