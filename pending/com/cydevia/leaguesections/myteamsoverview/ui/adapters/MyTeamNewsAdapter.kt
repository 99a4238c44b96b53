/*
 * Shows news headline models in a RecyclerView, building each row with a headline view holder that
 * gets the shared click listener. Assigning list replaces the data: if the old and new lists are
 * both non-null, GenericDiffCallback works out row changes; otherwise every row is redrawn. A null
 * list gives zero rows.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamNewsHeadlineModel
import com.cydevia.leaguesections.myteamsoverview.ui.viewholder.MyTeamNewsHeadlineViewHolder
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener

class MyTeamNewsAdapter(
    private val newsHeadlineClickListener: INewsListItemSelectionListener
) : RecyclerView.Adapter<MyTeamNewsHeadlineViewHolder>() {

    /**
     * The new value is stored before the diff result is dispatched, so getItemCount and
     * onBindViewHolder already see the new rows when RecyclerView reacts; the early return skips
     * the full refresh.
     */
    var list: List<MyTeamNewsHeadlineModel>? = null
        set(newDataList) {
            field?.let { old ->
                newDataList?.let { new ->
                    field = new
                    DiffUtil.calculateDiff(GenericDiffCallback(old, new), false).dispatchUpdatesTo(this)
                    return
                }
            }

            field = newDataList
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTeamNewsHeadlineViewHolder {
        return MyTeamNewsHeadlineViewHolder(parent, newsHeadlineClickListener)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyTeamNewsHeadlineViewHolder, position: Int) {
        val item = getItem(position)

        item?.let {
            holder.bind(it)
        }
    }

    private fun getItem(position: Int): MyTeamNewsHeadlineModel? {
        // Positions outside 0 until itemCount give null, and the holder is then left unbound; with
        // three items, position 3 returns null.
        return if (position in 0 until itemCount) {
            list?.get(position)
        } else {
            null
        }
    }
}
