/*
 * Adapts a fixed list of poll rows for a RecyclerView. getItemViewType maps each item's class to a
 * view-holder type constant. onCreateViewHolder builds the holder for that type. onBindViewHolder
 * binds only when the holder and item classes agree. Team rows also receive the identifier and
 * league strings.
 */
package com.cydevia.leaguesections.polls

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.polls.ui.model.PollFooter
import com.cydevia.leaguesections.polls.ui.model.PollHeader
import com.cydevia.leaguesections.polls.model.PollTeam
import com.cydevia.leaguesections.polls.ui.viewholders.PollsFooterViewHolder
import com.cydevia.leaguesections.polls.ui.viewholders.PollsHeaderViewHolder
import com.cydevia.leaguesections.polls.ui.viewholders.PollsTeamViewHolder

class PollsAdapter(private val items: List<IPollItem>,
                   private val league: String,
                   private val identifier: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val IDENTIFIER_NET: String = "net"
        const val IDENTIFIER_BCS: String = "bcs"
        const val IDENTIFIER_RPI: String = "rpi"
        const val IDENTIFIER_PLAYOFF_SELECTION_COMMITTEE: String = "playoffselectioncommitteepoll"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which falls to type 0.
        val item = items.getOrNull(position)

        return when {
            item is PollHeader -> {
                PollsHeaderViewHolder.type
            }
            item is PollFooter -> {
                PollsFooterViewHolder.type
            }
            item is PollTeam -> {
                PollsTeamViewHolder.type
            }
            else -> 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PollsHeaderViewHolder.type -> {
                PollsHeaderViewHolder(viewGroup)
            }
            PollsFooterViewHolder.type -> {
                PollsFooterViewHolder(viewGroup)
            }
            PollsTeamViewHolder.type -> {
                PollsTeamViewHolder(viewGroup)
            }
            else -> {
                // Reached for any view type not produced by the three known holders.
                throw  IllegalStateException("Invalid viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)

        // A holder and item of mismatched classes is left unbound and keeps whatever it showed
        // before.
        when {
            viewHolder is PollsHeaderViewHolder && item is PollHeader -> {
                (viewHolder as PollsHeaderViewHolder).bind(item)
            }
            viewHolder is PollsFooterViewHolder && item is PollFooter -> {
                (viewHolder as PollsFooterViewHolder).bind(item)
            }
            viewHolder is PollsTeamViewHolder && item is PollTeam -> {
                (viewHolder as PollsTeamViewHolder).bind(item, identifier, league)
            }
            else -> {
                // Shouldn't happen
            }

        }
    }

    /**
     * A marker interface with no members; it only types the items list.
     */
    interface IPollItem
}
