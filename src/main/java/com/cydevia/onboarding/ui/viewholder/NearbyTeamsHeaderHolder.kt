/*
 * Shows the nearby-teams header row and its expand arrow, keeping the bound item in itemView.tag
 * for the click handler to read. Unlike the league header, a tap here flips the item's expanded
 * flag itself, redraws the arrow and then notifies the listener.
 */
package com.cydevia.onboarding.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.onboarding.ui.model.NearbyTeamsClickListener
import com.cydevia.onboarding.ui.model.NearbyTeamsHeaderItem
import com.google.android.gms.common.util.CollectionUtils
import com.cysario.sclib.R

class NearbyTeamsHeaderHolder(parent: ViewGroup, nearbyTeamsClickListener: NearbyTeamsClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    init {
        itemView.setOnClickListener { v ->
            if (v.tag is NearbyTeamsHeaderItem) {
                val tag = v.tag
                tag?.let {
                    if (tag is NearbyTeamsHeaderItem) {
                        // A header with no children stays as it is, and the listener is not
                        // called.
                        if (!CollectionUtils.isEmpty(tag.sortedChildren)) {
                            tag.expanded = !tag.expanded
                            setRightArrow(tag)
                            nearbyTeamsClickListener.onHeaderClicked(tag)
                        }
                    }
                }
            }
        }
    }

    fun onBind(item: NearbyTeamsHeaderItem) {
        itemView.tag = item
        setRightArrow(item)
    }

    /**
     * Does the same work as onBind: it stores the item in the tag and redraws the arrow.
     */
    fun onBindArrowState(item: NearbyTeamsHeaderItem) {
        itemView.tag = item
        setRightArrow(item)
    }


    private fun setRightArrow(item: NearbyTeamsHeaderItem) {
        // Looks the arrow up on each call; 1f shows it as drawn for expanded, and -1f mirrors it
        // for collapsed.
        itemView.findViewById<ImageView>(R.id.onboarding_nearby_header_right_icon).scaleY = if (item.expanded) 1f else -1f
    }

    companion object {
        val viewType: Int
            get() = layout

        private val layout: Int
            get() = R.layout.onboarding_nearby_header
    }
}
