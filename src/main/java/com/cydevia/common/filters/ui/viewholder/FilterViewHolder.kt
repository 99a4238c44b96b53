/*
 * Binds one filter option to a checkable chip in a RecyclerView row. The holder remembers the last
 * bound option so chip clicks can report it to the listener. It also tags itemView with that
 * option, so the asynchronous logo loader can tell whether a finished load still belongs to this
 * row.
 */
package com.cydevia.common.filters.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.common.filters.ui.model.FilterOption
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FilterOptionItemBinding

class FilterViewHolder(
    parent: ViewGroup,
    @ColorInt chipBackgroundColor: Int? = null,
    filterListener: IFilterClickListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    val binding = FilterOptionItemBinding.bind(itemView)
    /**
     * Null until the first bind, so clicks that arrive before then are ignored.
     */
    private var option: FilterOption? = null
    /**
     * Used as both the width and the height of the logo bitmap request.
     */
    private val imageDimen = itemView.resources.getDimensionPixelSize(R.dimen.filter_option_logo_size)

    init {
        binding.filterOption.setOnClickListener {
            option?.let {
                filterListener?.onOptionClicked(it)
            }
        }

        // With no color given, the chip keeps the background defined by its layout.
        if (chipBackgroundColor != null) {
            binding.filterOption.chipBackgroundColor =
                ColorStateList.valueOf(chipBackgroundColor)
        }
    }

    fun bind(model: FilterOption) {
        this.option = model
        // Must be set before bindLogo, whose asynchronous callbacks compare against this tag.
        itemView.tag = model
        binding.filterOption.apply {
            isChecked = model.isSelected
            text = model.label
        }

        bindLogo(model, imageDimen, itemView, binding.filterOption)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.filter_option_item

        @JvmStatic
        val type = layout
    }
}
