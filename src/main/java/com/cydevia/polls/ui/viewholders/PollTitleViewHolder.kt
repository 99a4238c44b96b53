/*
 * Shows a poll list's title row. The holder inflates its own layout, and bind writes the model's
 * title straight into the text view.
 */
package com.cydevia.polls.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.polls.ui.model.PollTitleModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PollsPollTitleViewholderBinding

class PollTitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: PollsPollTitleViewholderBinding = PollsPollTitleViewholderBinding.bind(itemView)

    fun bind(pollTitleModel: PollTitleModel) {
        binding.titleTv.text = pollTitleModel.title
    }

    companion object {
        /**
         * Holds the same layout id as the private inflation constant, so this view type always
         * matches the layout that is inflated.
         */
        val type = R.layout.polls_poll_title_viewholder
        @LayoutRes private val layout = R.layout.polls_poll_title_viewholder
    }
}
