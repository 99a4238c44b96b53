/*
 * Shows the polls footer row as one styled line. The holder inflates the footer layout under its
 * parent without attaching it, and each bind rebuilds the text as a fixed grey label followed by
 * the footer's others text in black.
 */
package com.cydevia.leaguesections.polls.ui.viewholders

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.polls.ui.model.PollFooter
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsPollsFooterBinding

class PollsFooterViewHolder internal constructor(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: StandingsPollsFooterBinding = StandingsPollsFooterBinding.bind(itemView)

    fun bind(footer: PollFooter) {
        val context = itemView.context
        val spannable = SpannableStringBuilder()
        spannable.append(context.getString(R.string.others_receiving_votes))
        // The grey span runs from 0 to the label's current length, so it covers only the label
        // text.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_35)),
            0,
            spannable.length,
            0
        )

        // Taking start after the label makes the black span cover only the appended others text;
        // with a 20-character label it spans 20 to 20 plus that text's length.
        val start = spannable.length
        spannable.append(footer.others)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.solid_black)),
            start,
            spannable.length,
            0
        )
        binding.footerText.text = spannable
    }

    companion object {
        private val layout: Int = R.layout.standings_polls_footer
        val type: Int = layout
    }
}
