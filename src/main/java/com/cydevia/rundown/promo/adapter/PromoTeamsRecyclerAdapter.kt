/*
 * Shows promo team cards in a RecyclerView from a replaceable list of PromoTeamModel. Assigning
 * items triggers the refresh, and each holder gets the optional click listener. When both the old
 * and new lists exist, only DiffUtil's computed changes are dispatched. Otherwise the whole list
 * is redrawn.
 */
package com.cydevia.rundown.promo.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.rundown.promo.viewholder.RundownPromoTeamViewHolder
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener

class PromoTeamsRecyclerAdapter(
    private val promoTeamSelectedListener: OnRundownPromoClickedListener?
) : RecyclerView.Adapter<RundownPromoTeamViewHolder>() {

    var items: List<PromoTeamModel>? = null
        set(value) {
            // If either the old or new list is null there is nothing to diff against, so a full
            // refresh is done.
            if (field == null || value == null) {
                field = value
                notifyDataSetChanged()
            } else {
                // The old list is captured before the field is overwritten; the diff callback
                // needs both lists.
                val oldPromoItems: List<IDiffCompare> = field!!
                field = value
                // The true argument enables move detection, so reordered teams animate as moves.
                val diffResult = DiffUtil.calculateDiff(
                    GenericDiffCallback(oldPromoItems, field!!),
                    true
                )

                diffResult.dispatchUpdatesTo(this)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RundownPromoTeamViewHolder {
        return RundownPromoTeamViewHolder(parent, promoTeamSelectedListener)
    }

    override fun onBindViewHolder(holder: RundownPromoTeamViewHolder, position: Int) {
        // A null list yields no bind, although getItemCount already reports 0 in that case.
        val model = items?.get(position)
        if (model != null) {
            holder.bind(model)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
