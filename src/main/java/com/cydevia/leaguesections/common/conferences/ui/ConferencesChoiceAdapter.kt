/*
 * Shows a league's conferences as a scrolling list of group headers and selectable conference
 * rows. The adapter wraps a ConferencesList built from the current selection, the payload and the
 * league name. It asks that list for each position's item, for the item count and for the selected
 * conference. getItemViewType maps Header items to the header holder and ConferenceUiModel items
 * to the row holder, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * Taps on a row go to the supplied IConferenceItemSelected.
 */
package com.cydevia.leaguesections.common.conferences.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.common.conferences.model.ConferenceUiModel
import com.cydevia.leaguesections.common.conferences.model.ConferencesList
import com.cydevia.leaguesections.common.conferences.model.ConferencesPayload
import com.cydevia.leaguesections.common.conferences.model.Header
import com.cydevia.leaguesections.common.conferences.ui.viewholders.ConferenceGroupHeaderViewHolder
import com.cydevia.leaguesections.common.conferences.ui.viewholders.ConferenceViewHolder

class ConferencesChoiceAdapter(
    currentSelectedConference: String?,
    payload: ConferencesPayload,
    private val selectionListener: IConferenceItemSelected,
    leagueName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A conference row calls this with its own model when it is tapped.
     */
    interface IConferenceItemSelected {
        fun conferenceSelected(conference: ConferenceUiModel)
    }

    /**
     * This list is built once, here, and is the single source for positions, the item count and
     * the current selection.
     */
    private val conferencesList = ConferencesList(currentSelectedConference, payload, leagueName)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ConferenceGroupHeaderViewHolder.type -> ConferenceGroupHeaderViewHolder(parent)
            ConferenceViewHolder.type -> ConferenceViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view holder type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item returns early and leaves the holder unbound for this pass.
        val item = conferencesList[position] ?: return
        when (holder) {
            is ConferenceGroupHeaderViewHolder -> holder.bind(item as Header)
            is ConferenceViewHolder -> {
                val selectedItem = conferencesList.currentSelected
                // A row is marked only when the current selection's index equals this row's
                // position, so with no current selection no row is marked.
                val selected = selectedItem != null && conferencesList.getIndexOf(selectedItem) == position
                holder.bind(
                    item as ConferenceUiModel,
                    selected,
                    selectionListener
                )
            }
        }
    }

    /**
     * An item that is neither a ConferenceUiModel nor a Header throws, so the list must hold only
     * those two kinds.
     */
    override fun getItemViewType(position: Int): Int =
        when(val item = conferencesList[position]) {
            is ConferenceUiModel -> ConferenceViewHolder.type
            is Header -> ConferenceGroupHeaderViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }

    override fun getItemCount(): Int = conferencesList.size()
}
