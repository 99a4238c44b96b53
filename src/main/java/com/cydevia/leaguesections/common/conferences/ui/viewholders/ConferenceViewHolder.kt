/*
 * Inflates a conference row and binds one ConferenceUiModel to it. The name goes into the label,
 * the selection indicator is shown or hidden, and a tap passes that model to the adapter's
 * listener. The view type is the layout resource id, in the same way as the header holder's.
 */
package com.cydevia.leaguesections.common.conferences.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.ui.ConferencesChoiceAdapter
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresConferenceListItemBinding

class ConferenceViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout: Int = R.layout.scores_conference_list_item
        val type: Int
            get() = layout
    }

    private val binding = ScoresConferenceListItemBinding.bind(itemView)

    fun bind(
        conference: ConferenceUiModel,
        selected: Boolean,
        selectionListener: ConferencesChoiceAdapter.IConferenceItemSelected
    ) {
        binding.conferenceLabel.text = conference.conferenceName
        // INVISIBLE rather than GONE keeps the indicator's space, so labels line up whether or not
        // a row is selected.
        binding.conferenceSelectedInd.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // The listener is replaced on every bind, so a recycled row reports the conference it
        // shows now and not an earlier one.
        itemView.setOnClickListener { selectionListener.conferenceSelected(conference) }
    }
}
