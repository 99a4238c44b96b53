package com.cydevia.leaguesections.golfschedule

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.golfschedule.model.ScheduledGolfEvent
import com.cydevia.leaguesections.golfschedule.ui.ActiveGolfEventViewHolder
import com.cydevia.leaguesections.golfschedule.ui.BaseGolfEventViewHolder
import com.cydevia.leaguesections.golfschedule.ui.LiveGolfEventViewHolder
import com.cydevia.utils.OmnitureData
import java.util.Date

/**
 * GolfScheduleAdapter: The adapter for Golf Events.
 *
 * @property omnitureData The omniture data for analytics.
 * @property lifecycleOwner The lifecycle owner for the current context.
 */
class GolfScheduleAdapter (private val omnitureData: OmnitureData,
                           private val lifecycleOwner: LifecycleOwner) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region Declarations

    // The list of [ScheduledGolfEvent]s.
    private val items = mutableListOf<ScheduledGolfEvent>()

    // endregion Declarations

    // region Functions

    /**
     * Get the count of items in the [RecyclerView].
     *
     * Required by [RecyclerView.Adapter].
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Creates a view holder, based on the type.
     *
     * Required by [RecyclerView.Adapter].
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LiveGolfEventViewHolder.type -> {
                LiveGolfEventViewHolder(viewGroup, lifecycleOwner)
            }

            ActiveGolfEventViewHolder.type -> {
                ActiveGolfEventViewHolder(viewGroup)
            }

            else -> {
                BaseGolfEventViewHolder(viewGroup)
            }
        }
    }

    /**
     * Get the type for view holder creation.  Based on the properties of the object associated
     * with the position.
     *
     * Overrides [RecyclerView.Adapter].
     */
    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions throw here, while onBindViewHolder below silently ignores them.
        if (position < 0 || position >= items.size) {
            throw IllegalStateException("Item position out of range!")
        }

        val golfEvent = items[position]

        // Order matters: a live event gets the live holder even if it is also active.
        // isFirstEventNotStarted is set only by getEventIndices, so it affects the view type only
        // after that has run.
        return when {
            golfEvent.isLive() == true -> LiveGolfEventViewHolder.type
            golfEvent.isActive() == true || golfEvent.isFirstEventNotStarted() == true ->
                ActiveGolfEventViewHolder.type
            else -> BaseGolfEventViewHolder.type
        }
    }

    /**
     * Bind the view holder, based on the view type and the corresponding object at the position.
     *
     * Required by [RecyclerView.Adapter].
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= items.size) {
            return
        }

        // Live is matched before Base. A holder of any other class that is not a
        // BaseGolfEventViewHolder is left unbound.
        when (viewHolder) {
            is LiveGolfEventViewHolder -> {
                viewHolder.bind(items[position], omnitureData)
            }

            is BaseGolfEventViewHolder -> {
                viewHolder.bind(items[position])
            }
        }
    }

    /**
     * Retrieve the referenced scheduled golf event object at the specified position.
     *
     * @param position The position that the item is located at.
     *
     * @return The scheduled golf event at that position, if there is one, null otherwise.
     */
    fun getItem(position: Int): ScheduledGolfEvent? {
        return items.getOrNull(position)
    }

    /**
     * Update the list of events for the adapter.  Clear the existing list and add all of those
     * events to the adapters list.
     *
     * @param items The new list to use.
     */
    fun setItems(items: List<ScheduledGolfEvent>) {
        // The events are copied into this adapter's own list, so later changes to the caller's
        // list do not reach it until setItems is called again.
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    /**
     * Function called when we toggle the pip in and out.  All we want here is to notify all live
     * items that they have potentially changed sizes and state.
     */
    fun pipToggled() {
        // Only live rows are re-bound, because only they change with picture-in-picture.
        for (i in items.indices) {
            val item = items[i]

            if (item.isLive()) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Get the indices of current active or live events, along with the first event not started
     * for scrolling to the top of that event.
     *
     * @return The indices for the specified active or live events, along with the first event not
     * started for scrolling to the top of that event.
     */
    fun getEventIndices(): List<Int> {
        val indices = mutableListOf<Int>()

        if (items.isNullOrEmpty()) {
            return indices
        }

        // Add all indices that are live or active.
        for (i in items.indices) {
            val item = items[i]

            if (item.isActive() || item.isLive()) {
                indices.add(i)
            }
        }

        // If we didn't find any to add, then we need to find those that haven't yet started but are
        // the first to start in the future.  First see if there are any that haven't started.
        if (indices.isEmpty()) {
            val currentDate = Date()
            var index = -1

            for (i in items.indices) {
                val item = items[i]

                if (item.isFinal() || item.isCancelled()) {
                    continue
                }

                val eventDate = item.getEventStartDate()

                // The first match in list order wins, not the earliest date. A null start date
                // never matches, and after() is strict, so an event starting at this exact moment
                // is skipped.
                if (eventDate?.after(currentDate) == true) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                // This marks the item itself, so getItemViewType later renders it with the active
                // holder. This class never clears the flag.
                items[index].setFirstEventNotStarted(true)
                indices.add(index)
            }
        }

        return indices
    }

    // endregion Functions
}
