/*
 * Shows a recommended data list in a RecyclerView, with holders that share one selection listener.
 * Assigning dataList refreshes the whole list or dispatches a DiffUtil diff.
 */
package com.cydevia.ftue.recommended.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.ftue.recommended.ui.model.RecommendedDataList
import com.cydevia.ftue.recommended.ui.viewholder.RecommendedTeamViewHolder
import com.cydevia.ftue.teams.ui.model.FtueTeam

class RecommendedRecyclerAdapter(private val onRecommendedTeamSelectedListener: OnRecommendedTeamSelectedListener) : RecyclerView.Adapter<RecommendedTeamViewHolder>() {
    var dataList: RecommendedDataList? = null
        set(newDataList) {
            val oldDataList = field
            // Diffing needs both item lists, so a null on either side forces a full refresh.
            if (oldDataList == null || newDataList == null) {
                field = newDataList
                notifyDataSetChanged()
            } else {
                // The field is set before dispatching, so getItemCount reports the new size when
                // the updates arrive. The diff compares old items with new ones and detects moves.
                field = newDataList
                DiffUtil.calculateDiff(GenericDiffCallback(oldDataList.items, dataList?.items), true).dispatchUpdatesTo(this)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedTeamViewHolder {
        return RecommendedTeamViewHolder(parent, onRecommendedTeamSelectedListener)
    }

    override fun onBindViewHolder(holder: RecommendedTeamViewHolder, position: Int) {
        // The cast requires every item to be an FtueTeam.
        holder.bind(getItem(position) as FtueTeam)
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    fun getItem(position: Int): IRecommendedTeamItem? {
        // Returns null when there is no list or the position is out of range, e.g. position 4 in a
        // four-item list.
        return if (dataList == null || position < 0 || position >= itemCount) null else dataList?.items?.get(position) as IRecommendedTeamItem
    }
}
