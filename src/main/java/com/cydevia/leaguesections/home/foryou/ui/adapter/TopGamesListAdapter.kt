/*
 * Shows game score models in a RecyclerView, choosing one of four view holders by the model's
 * event state. Lists arrive through setItems and are diffed by the shared diffItemCallback. That
 * callback compares items through the models' own methods and takes change payloads from their
 * scoreboard games. The payloads reach only the two mid-event holders for partial rebinds, while
 * pre- and post-event holders are always bound in full. Holders leaving the window have their live
 * animation suspended.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesMidEventMlbScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesMidEventScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesPostEventScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesPreEventScoreViewHolder
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.saag.ui.model.SaagScoreModelBase
import androidx.recyclerview.widget.DiffUtil

class TopGamesListAdapter(private val onSaagClickListener: SaagClickListener) : ListAdapter<SaagScoreModelBase, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * One shared empty payload list, so a full bind goes through the same path as the payload bind
     * without allocating.
     */
    private val emptyPayloads = emptyList<Any>()

    /**
     * submitList diffs the new list against the current one off the main thread and applies the
     * changes when it is done. ListAdapter ignores a second submit of the same list instance.
     */
    fun setItems(items: List<SaagScoreModelBase>) {
        submitList(items)
    }

    /**
     * Branches are matched top to bottom, so a model that fits several takes the first. Any other
     * model type throws, so the list may hold only these four types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SaagPreEventScoreModel -> TopGamesPreEventScoreViewHolder.type
            is SaagPostEventScoreModel -> TopGamesPostEventScoreViewHolder.type
            is SaagMidEventMlbScoreModel -> TopGamesMidEventMlbScoreViewHolder.type
            is SaagMidEventScoreModel -> TopGamesMidEventScoreViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * Must map back every type that getItemViewType returns; each holder receives the click
     * listener given to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == TopGamesPreEventScoreViewHolder.type -> TopGamesPreEventScoreViewHolder(parent, onSaagClickListener)
            viewType == TopGamesPostEventScoreViewHolder.type -> TopGamesPostEventScoreViewHolder(parent, onSaagClickListener)
            viewType == TopGamesMidEventScoreViewHolder.type -> TopGamesMidEventScoreViewHolder(parent, onSaagClickListener)
            viewType == TopGamesMidEventMlbScoreViewHolder.type -> TopGamesMidEventMlbScoreViewHolder(parent, onSaagClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyPayloads)
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each model type with its
     * holder, and a mismatch would throw ClassCastException. Payloads come from getChangePayload
     * and are empty on a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        getItem(position)?.let { item ->
            when {
                holder is TopGamesPreEventScoreViewHolder -> holder.bind(item as SaagPreEventScoreModel)
                holder is TopGamesPostEventScoreViewHolder -> holder.bind(item as SaagPostEventScoreModel)
                holder is TopGamesMidEventScoreViewHolder -> holder.bind(item as SaagMidEventScoreModel, payloads)
                holder is TopGamesMidEventMlbScoreViewHolder -> holder.bind(item as SaagMidEventMlbScoreModel, payloads)
            }
        }
    }

    /**
     * Stops live animations for holders leaving the screen, then passes the event on.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when {
            holder is TopGamesPreEventScoreViewHolder -> holder.suspendLiveAnimation()
            holder is TopGamesMidEventScoreViewHolder -> holder.suspendLiveAnimation()
            holder is TopGamesMidEventMlbScoreViewHolder -> holder.suspendLiveAnimation()
            holder is TopGamesPostEventScoreViewHolder -> holder.suspendLiveAnimation()
        }
        super.onViewDetachedFromWindow(holder)
    }
}

/**
 * Shared by every adapter instance. DiffUtil asks for a change payload only when areItemsTheSame
 * is true and areContentsTheSame is false.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<SaagScoreModelBase>() {
    override fun areItemsTheSame(
        oldItem: SaagScoreModelBase,
        newItem: SaagScoreModelBase
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: SaagScoreModelBase,
        newItem: SaagScoreModelBase
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // A null result adds no payload, so the holder gets an empty payload list.
    override fun getChangePayload(oldItem: SaagScoreModelBase, newItem: SaagScoreModelBase): Any? {
        return oldItem.scoreboardGame.getChangePayload(newItem.scoreboardGame)
    }
}
