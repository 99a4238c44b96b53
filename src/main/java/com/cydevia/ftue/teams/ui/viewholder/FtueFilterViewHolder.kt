/*
 * Shows one filter as a tappable label in a list row and reports taps by filter id. bind stores
 * the id and styles the label by selection state. The click listener is set once in init and reads
 * that stored id, so a recycled holder reports the filter it was last bound to.
 */
package com.cydevia.ftue.teams.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.teams.ui.model.FtueFilter
import com.cydevia.ftue.teams.ui.model.OnFtueFilterClickedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueFilterItemBinding

/**
 * Defines a ViewHolder that displays a filter
 */
class FtueFilterViewHolder(parent: ViewGroup, private val onFtueFilterClickedListener: OnFtueFilterClickedListener) :
		RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

	private val binding = FtueFilterItemBinding.bind(itemView)
	/**
	 * Null until bind runs, so a tap before the first bind is ignored by the safe call in the
	 * click listener.
	 */
	private var filterId: String? = null

	init {
		binding.root.setOnClickListener {
			filterId?.let { id -> onFtueFilterClickedListener.onFilterSelected(id) }
		}
	}

	fun bind(filter: FtueFilter) {
		filterId = filter.id
		binding.apply {
			label.setText(filter.label)
			// Selected filters get the selected ripple background and a fixed selected text
			// colour. Unselected filters get the unselected ripple and the theme's secondary text
			// colour.
			label.setBackgroundResource(if (filter.isSelected) R.drawable.ripple_ftue_filter_selected else R.drawable.ripple_ftue_filter_unselected)
			label.setTextColor(
					if (filter.isSelected) ContextCompat.getColor(label.context, R.color.ftue_filter_selected_text)
					else ArrowheadThemeUtils.getTextColorSecondary(label.context)
			)
		}
	}

	companion object {
		private val layout: Int
			get() = R.layout.ftue_filter_item

		val type: Int
			get() = R.layout.ftue_filter_item
	}
}
