/*
 * Shows score cards of four kinds in a RecyclerView: pre-event, post-event, mid-event and
 * mid-event Mlb. Each kind has its own holder, and all holders share an optional click listener.
 * Items arrive through ListAdapter's submitList and are compared by the file-level callback, which
 * also builds a change payload from the two items' scoreboardGame. RecyclerView passes that
 * payload to the three-argument bind, where only the two mid-event holders receive it. Live
 * animations are suspended on every holder kind when its view leaves the window.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.saag.ui.viewholders.SaagMidEventMlbScoreViewHolder
import com.cydevia.saag.ui.viewholders.SaagMidEventScoreViewHolder
import com.cydevia.saag.ui.viewholders.SaagPostEventScoreViewHolder
import com.cydevia.saag.ui.viewholders.SaagPreEventScoreViewHolder

class NewsTaagTabletScoresListAdapter(private var onSaagClickListener: SaagClickListener? = null)
    : ListAdapter<SaagScoreModelBase, RecyclerView.ViewHolder>(diffItemCallback) {

    private val emptyPayloads = mutableListOf<Any>(0)

    override fun getItemViewType(position: Int): Int {
        // Checks run top to bottom and the first matching class wins. A model of any other class
        // throws before a holder is created.
        return when (val item = getItem(position)) {
            is SaagPreEventScoreModel -> SaagPreEventScoreViewHolder.type
            is SaagPostEventScoreModel -> SaagPostEventScoreViewHolder.type
            is SaagMidEventMlbScoreModel -> SaagMidEventMlbScoreViewHolder.type
            is SaagMidEventScoreModel -> SaagMidEventScoreViewHolder.type
            else -> throw IllegalStateException("Unknown item ${item}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The four type constants must be distinct, because the first equal branch decides which
        // holder is built.
        return when (viewType) {
            SaagPreEventScoreViewHolder.type -> SaagPreEventScoreViewHolder(parent, onSaagClickListener)
            SaagPostEventScoreViewHolder.type -> SaagPostEventScoreViewHolder(parent, onSaagClickListener)
            SaagMidEventScoreViewHolder.type -> SaagMidEventScoreViewHolder(parent, onSaagClickListener)
            SaagMidEventMlbScoreViewHolder.type -> SaagMidEventMlbScoreViewHolder(parent, onSaagClickListener)
            else -> throw IllegalArgumentException("Invalid viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    /**
     * RecyclerView supplies an empty payload list for a full bind and the getChangePayload result
     * for a partial one. Pre- and post-event holders ignore payloads and are rebound from the
     * whole model.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        when (holder) {
            is SaagPreEventScoreViewHolder -> holder.bind(item as SaagPreEventScoreModel)
            is SaagPostEventScoreViewHolder -> holder.bind(item as SaagPostEventScoreModel)
            is SaagMidEventScoreViewHolder -> holder.bind(item as SaagMidEventScoreModel, payloads)
            is SaagMidEventMlbScoreViewHolder -> holder.bind(item as SaagMidEventMlbScoreModel, payloads)
        }
    }

    /**
     * Suspending here stops live animations for rows that are off screen. The super call runs
     * after every holder kind has been handled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SaagPreEventScoreViewHolder -> holder.suspendLiveAnimation()
            is SaagMidEventScoreViewHolder -> holder.suspendLiveAnimation()
            is SaagMidEventMlbScoreViewHolder -> holder.suspendLiveAnimation()
            is SaagPostEventScoreViewHolder -> holder.suspendLiveAnimation()
        }
        super.onViewDetachedFromWindow(holder)
    }
}

private val diffItemCallback = object : DiffUtil.ItemCallback<SaagScoreModelBase>() {
    override fun areItemsTheSame(oldItem: SaagScoreModelBase, newItem: SaagScoreModelBase): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: SaagScoreModelBase, newItem: SaagScoreModelBase): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // DiffUtil asks for this only when areItemsTheSame is true and areContentsTheSame is false.
    // The payload is whatever scoreboardGame.getChangePayload returns for the old and new games.
    override fun getChangePayload(oldItem: SaagScoreModelBase, newItem: SaagScoreModelBase): Any? {
        return oldItem.scoreboardGame.getChangePayload(newItem.scoreboardGame)
    }
}
