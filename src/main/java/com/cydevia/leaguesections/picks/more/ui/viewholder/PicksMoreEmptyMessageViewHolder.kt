/*
 * Shows the empty-picks message with a fixed title and the model's description. The refresh button
 * is hidden once, at construction. The clear-filters button calls the listener passed in and is
 * shown only when the model has a non-null leagueInt.
 */
package com.cydevia.leaguesections.picks.more.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreEmptyMessageModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.EmptyMessageWithRefreshBinding

/**
 * ViewHolder responsible for showing empty state message based on no filters and filter empty states
 *
 */
class PicksMoreEmptyMessageViewHolder internal constructor(parent: ViewGroup,
                                                           onClearFiltersClickedListener: View.OnClickListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: EmptyMessageWithRefreshBinding =  EmptyMessageWithRefreshBinding.bind(itemView)

    init {
        with(binding) {
            emptyMessageClearFiltersButton.setOnClickListener(onClearFiltersClickedListener)
            // Set only here and never in bind, so the refresh button stays gone for the holder's
            // whole lifetime.
            emptyMessageRefreshButton.visibility = View.GONE
        }
    }

    fun bind(emptyMessage: PicksMoreEmptyMessageModel) {
        with(binding) {
            emptyMessageBody.text = emptyMessage.description
            emptyMessageTitle.text = itemView.context.getString(R.string.no_picks_available_title)
            if(emptyMessage.leagueInt != null) {
                // show the clear button when we have filters
                emptyMessageClearFiltersButton.visibility = View.VISIBLE
            } else {
                // Hidden on the else path too, so a recycled holder that showed the button before
                // does not keep it.
                emptyMessageClearFiltersButton.visibility = View.GONE
            }
        }
    }

    companion object {
        private val layout = R.layout.empty_message_with_refresh
        val type : Int = layout
    }
}
