/*
 * Inflates and binds one checklist entry card. Completed entries are shown highlighted and
 * covered, and upcoming entries are shown faded and uncovered. The constructor installs a single
 * click handler once. That handler reads whichever item `bind` stored last, so it does nothing
 * until `bind` has run at least once. Taps on completed entries never reach the listener.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.model.MoreCheckListItem
import com.cydevia.leaguesections.more.ui.model.MoreCheckListClickListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreChecklistItemViewholderBinding

class MoreCheckListItemViewHolder(parent: ViewGroup, moreCheckListClickListener: MoreCheckListClickListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * Alpha 130 out of 255 makes the cover roughly half opaque over a completed entry.
         */
        private const val ITEM_HIGHLIGHTED_COVER_ALPHA = 130
        private const val ITEM_UPCOMING_BACKGROUND_ALPHA = 190
        private val layout = R.layout.more_checklist_item_viewholder
        /**
         * The layout resource id doubles as the view type, so each holder class gets a distinct
         * value without a separate constant.
         */
        val type = layout
    }

    private var currentCheckListItem: MoreCheckListItem? = null
    private val binding: MoreChecklistItemViewholderBinding?

    init {
        binding = MoreChecklistItemViewholderBinding.bind(itemView)
        itemView.setOnClickListener {
            currentCheckListItem?.let {
                // Completed entries are shown but not actionable, so only unfinished ones are
                // forwarded.
                if (!it.hasUserCompletedTask) moreCheckListClickListener.onCheckListItemClicked(it)
            }
        }
    }

    fun bind(moreCheckListItem: MoreCheckListItem) {
        currentCheckListItem = moreCheckListItem
        binding?.let {
            it.itemTitle.setText(moreCheckListItem.itemTitle)
            if (moreCheckListItem.hasUserCompletedTask) {
                // A completed entry uses the full activated color; the upcoming branch uses the
                // same color at reduced alpha.
                it.checklistItemBody.setBackgroundColor((ArrowheadThemeUtils.getColor(itemView.context, R.attr.colorControlActivated)))
                it.itemTitle.visibility = View.VISIBLE
                it.itemCover.setBackgroundColor(ColorUtils.setAlphaComponent(ArrowheadThemeUtils.getTertiarySurfaceColor(itemView.context), ITEM_HIGHLIGHTED_COVER_ALPHA))
                it.itemCover.visibility = View.VISIBLE
            } else {
                // Alpha 190 out of 255 leaves the body about 75% opaque. The cover becomes
                // INVISIBLE rather than GONE, so it still keeps its layout space.
                it.checklistItemBody.setBackgroundColor(ColorUtils.setAlphaComponent(ArrowheadThemeUtils.getColor(itemView.context, R.attr.colorControlActivated), ITEM_UPCOMING_BACKGROUND_ALPHA))
                it.itemCover.visibility = View.INVISIBLE
            }
            // Only a non-null drawable resource is applied; with null, itemImg keeps whatever
            // image it already showed.
            moreCheckListItem.backgroundImage?.let { backgroundImage -> it.itemImg.setImageResource(backgroundImage) }
        }
    }
}
