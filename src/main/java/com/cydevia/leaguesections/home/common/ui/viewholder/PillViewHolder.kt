/*
 * Renders one segment pill on the Home tab and reports a tap as that pill's segment. The click
 * listener is set once at construction and reads the last bound item when tapped, so a recycled
 * holder reports the segment it currently shows, and a tap before any bind does nothing. Each bind
 * sets the label, the background and text color for the selected state, and, for the FOLLOWING
 * segment only, a leading star icon tinted to match.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.model.HomePillItem
import com.cydevia.leaguesections.home.common.ui.model.OnHomePillSelectedListener
import com.cydevia.leaguesections.home.viewmodel.HomeSegment
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomePillItemBinding

/**
 * A View Holder for the pills on the Home tab, for selecting the different segments
 */
class PillViewHolder(parent: ViewGroup, onHomePillSelectedListener: OnHomePillSelectedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * The layout id also serves as the adapter view type exposed by type, so one value
         * identifies both the view to inflate and this holder.
         */
        private val layout = R.layout.home_pill_item
        val type = layout
    }

    /**
     * Null until the first bind; the click listener reads it when tapped instead of capturing an
     * item.
     */
    private var boundModel : HomePillItem? = null
    private val binding = HomePillItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener { boundModel?.let { model -> onHomePillSelectedListener.onPillSelected(model.segment) } }
    }

    fun bind(item: HomePillItem) {
        boundModel = item
        val pill = binding.pill
        pill.text = item.segment.value
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous item's selected or unselected look.
        if (item.isSelected) {
            pill.setBackgroundResource(R.drawable.home_pill_selected_background)
            pill.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimaryInverse))
        } else {
            pill.setBackgroundResource(R.drawable.home_pill_unselected_background)
            pill.setTextColor(ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorPrimary))
        }
        // The else branch clears the icon and its tint, so a holder that last showed FOLLOWING
        // does not carry the star onto another segment. The relative variant puts the icon on the
        // start side, which flips in right-to-left layouts.
        if (item.segment == HomeSegment.FOLLOWING) {
            pill.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_fav_circle_star, 0, 0, 0)
            // The icon tint follows the same selected and unselected split as the text, using the
            // app's icon color attributes.
            val tint = if (item.isSelected) {
                ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_icon_primary_inverse)
            } else {
                ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_icon_secondary)
            }
            TextViewCompat.setCompoundDrawableTintList(binding.pill, ColorStateList.valueOf(tint))
        } else {
            pill.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            TextViewCompat.setCompoundDrawableTintList(binding.pill, null)
        }
    }
}
