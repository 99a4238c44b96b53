/*
 * Inflates a header row and puts a Header's text into it. Its view type is its layout resource id,
 * which keeps it apart from the conference row type, and the adapter uses that type to pick this
 * holder.
 */
package com.cydevia.leaguesections.common.conferences.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.common.conferences.model.Header
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresConferenceSelectionHeaderBinding

class ConferenceGroupHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        val layout: Int = R.layout.scores_conference_selection_header
        val type: Int
            get() = layout
    }

    private val binding = ScoresConferenceSelectionHeaderBinding.bind(itemView)

    fun bind(headerModel: Header) {
        binding.conferenceSelectionHeaderText.text = headerModel.headerText
    }
}
