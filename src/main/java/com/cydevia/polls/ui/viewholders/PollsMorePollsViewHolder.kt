/*
 * Shows a "more polls" button row. The click listener is attached once at construction and passes
 * every tap to the optional listener; there is no bind, because the row takes no data.
 */
package com.cydevia.polls.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.polls.ui.model.MorePollsClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PollsMorePollsViewholderBinding

class PollsMorePollsViewHolder(
    parent: ViewGroup,
    pollsMorePollsClickedListener: MorePollsClickedListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PollsMorePollsViewholderBinding = PollsMorePollsViewholderBinding.bind(itemView)

    init {
        binding.morePollsButton.setOnClickListener {
            // A null listener makes the button tap do nothing.
            pollsMorePollsClickedListener?.morePollsClicked()
        }
    }

    companion object {
        /**
         * Holds the same layout id that is inflated, so the view type matches this holder's
         * layout.
         */
        val type = R.layout.polls_more_polls_viewholder
        @LayoutRes private val layout = R.layout.polls_more_polls_viewholder
    }
}
