/*
 * Inflates the section header layout into a RecyclerView row and writes a header model's text into
 * it. The companion's type reuses the layout resource id, so an adapter can use it as the view
 * type key.
 */
package com.cydevia.appwidgets.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.appwidgets.model.WidgetSectionHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SectionHeaderV2Binding

class WidgetHeaderViewHolder private constructor(private val binding: SectionHeaderV2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The row is inflated without being attached to the parent, because the RecyclerView attaches
     * it itself.
     */
    constructor(parent: ViewGroup) : this(
        SectionHeaderV2Binding.bind(
            LayoutInflater.from(parent.context).inflate(layout, parent, false))
    )

    fun bind(widgetSectionHeaderModel: WidgetSectionHeaderModel) {
        binding.sectionHeaderText.text = widgetSectionHeaderModel.header
    }

    companion object {
        private val layout = R.layout.section_header_v2
        val type = layout
    }
}
