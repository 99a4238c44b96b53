/*
 * Shows a poll's footer text in a list row. The holder inflates its own layout, and bind copies
 * the model's footerText into the single text view.
 */
package com.cydevia.polls.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.polls.ui.model.PollFooterModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PollsPollFooterViewholderBinding

class PollFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater
    .from(parent.context).inflate(Companion.layout, parent, false)){

    private val binding = PollsPollFooterViewholderBinding.bind(itemView)

    fun bind(fanPulseTitleObj: PollFooterModel) {
        binding.footerTv.setText(fanPulseTitleObj.footerText)
    }

    companion object {
        /**
         * Holds the same layout id that the constructor inflates, so the public view type and the
         * private layout always stay in step.
         */
        val type = R.layout.polls_poll_footer_viewholder
        @LayoutRes private val layout = R.layout.polls_poll_footer_viewholder
    }
}
