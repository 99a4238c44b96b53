/*
 * Inflates the daily leaders header row and shows a header model's label in its text view.
 */
package com.cydevia.dailyleaders.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.dailyleaders.ui.model.DailyLeadersHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DailyLeadersHeaderBinding

class DailyLeadersHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = DailyLeadersHeaderBinding.bind(itemView)

    fun bind(dailyLeadersHeader: DailyLeadersHeader) {
        binding.dailyLeadersHeader.text = dailyLeadersHeader.label
    }

    companion object {
        /**
         * The layout resource id doubles as the view type, so an adapter can pair each view type
         * with its layout without a separate constant.
         */
        val viewType: Int
            get() = layout
        private val layout: Int
            get() = R.layout.daily_leaders_header
    }
}
