/*
 * Inflates the section header layout and binds a SectionHeaderModel to its single text view: text
 * appearance, a background colour resolved from a theme attribute, the label and a minimum height.
 * The layout id is exposed as the view type.
 */
package com.cydevia.common.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.CommonSectionHeaderBinding

class SectionHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.common_section_header
        @JvmStatic
        val type = layout
    }

    private val binding = CommonSectionHeaderBinding.bind(itemView)

    fun bind(model: SectionHeaderModel) {
        binding.sectionHeaderText.apply {
            setTextAppearance(model.textAppearanceStyleRes)
            setBackgroundColor(ArrowheadThemeUtils.getColor(this.context, model.backgroundAttrColorRes))

            text = model.label
        }

        // Both the View minimumHeight and the TextView minHeight are set so that neither leaves a
        // floor behind; without the default, both go back to 0, which clears a height set by an
        // earlier bind.
        when (model.hasDefaultMinHeight) {
            true -> {
                binding.sectionHeaderText.minimumHeight = itemView.resources.getDimensionPixelSize(R.dimen.section_header_default_min_height)
                binding.sectionHeaderText.minHeight = itemView.resources.getDimensionPixelSize(R.dimen.section_header_default_min_height)
            }
            else -> {
                binding.sectionHeaderText.minimumHeight = 0
                binding.sectionHeaderText.minHeight = 0
            }
        }
    }
}
