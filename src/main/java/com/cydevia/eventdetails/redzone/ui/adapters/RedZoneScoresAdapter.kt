/*
 * Feeds a RecyclerView with red zone scoreboard rows (football, baseball, basketball, hockey and
 * soccer games, plus league separators), and can show them as an endless list. Assigning
 * scoresList either runs a DiffUtil pass over the old and new lists, both expanded through
 * InfiniteListHelper, or falls back to a full refresh. setFiniteList sets a flag so that the next
 * assignment takes the full refresh path. Every position lookup goes through InfiniteListHelper to
 * get an index into redZoneItems before getItem reads it. The item's class picks the view type,
 * the view type picks the view holder, and binding casts the item to the type that holder expects.
 */
package com.cydevia.eventdetails.redzone.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.redzone.InfiniteListHelper
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.eventdetails.redzone.ui.model.RedZoneLeagueSeparatorUiModel
import com.cydevia.eventdetails.redzone.ui.model.RedZoneScoresDataList
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBaseballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneBasketballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneFootballViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneHockeyViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLeagueSeparatorViewHolder
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneLocationEnum
import com.cydevia.eventdetails.redzone.ui.viewholders.RedZoneSoccerViewHolder
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled

class RedZoneScoresAdapter(private val onRedZoneCellClickedListener : IScoreSelectedListener,
                           private val onHighlightClickedListener : OnHighlightClickedListener
):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Common type of every row; it declares no members beyond IDiffCompare.
     */
    interface IRedZoneScoresItem: IDiffCompare

    private val infiniteListHelper = InfiniteListHelper<IRedZoneScoresItem>()
    /**
     * Set by setFiniteList so that the next scoresList assignment skips diffing and rebinds
     * everything; it is cleared only at the end of that full refresh.
     */
    private var forceRefresh = false

    var scoresList: RedZoneScoresDataList? = null
        set(newDataList) {

            // Diffing is used only when both lists exist, have the same number of items and no
            // forced refresh is pending. For example, 12 items replaced by 12 updated items are
            // diffed, while 12 items replaced by 13 go to notifyDataSetChanged.
            if (field != null && newDataList != null
                &&  field?.redZoneItems?.size == newDataList.redZoneItems.size
                && !forceRefresh) {
                val oldDataList = field
                field = newDataList
                // Both lists are expanded by the same helper, so old and new rows are compared in
                // the same form.
                val inflatedOldList = oldDataList?.let { infiniteListHelper.inflateInfiniteList(it.redZoneItems) }
                val inflatedNewList = field?.let { infiniteListHelper.inflateInfiniteList(it.redZoneItems) }
                val diffCallback = object: GenericDiffCallback<IRedZoneScoresItem>(
                    inflatedOldList,
                    inflatedNewList
                ){
                    // When both rows have the same class and are games,
                    // BaseScoreboardEvent.getChangePayload supplies the payload that later reaches
                    // onBindViewHolder; separators, and rows whose class changed, use the base
                    // callback's payload.
                    override fun getChangePayload(
                        oldItemPosition: Int,
                        newItemPosition: Int
                    ): Any? {
                        val oldGame = inflatedOldList!![oldItemPosition]
                        val newGame = inflatedNewList!![newItemPosition]
                        return if (oldGame.javaClass === newGame.javaClass) {
                            if (oldGame is BaseScoreboardEvent) {
                                oldGame.getChangePayload(newGame as BaseScoreboardEvent)
                            } else super.getChangePayload(oldItemPosition, newItemPosition)
                        } else super.getChangePayload(oldItemPosition, newItemPosition)
                    }
                }
                // Passing false turns off move detection, so reordered rows are reported as
                // removals and insertions.
                val diffResult = DiffUtil.calculateDiff(diffCallback, false);
                diffResult.dispatchUpdatesTo(this@RedZoneScoresAdapter);

            } else {
                // Reached when either list is null, the counts differ or a refresh was forced; the
                // whole list is rebound.
                field = newDataList
                notifyDataSetChanged()
                forceRefresh = false
            }
        }

    val isInfinite get() = infiniteListHelper.isInfinite

    /**
     * Nothing is redrawn here; the new mode shows only after scoresList is assigned again, and
     * that assignment then takes the full refresh path.
     */
    public fun setFiniteList(isInfinite : Boolean) {
        infiniteListHelper.isInfinite = isInfinite
        forceRefresh = true
    }

    override fun getItemCount(): Int {

        if (scoresList == null) {
            return 0
        }

        // An empty list gives 0 even in infinite mode, so no rows are shown instead of
        // Integer.MAX_VALUE rows with no items to map onto.
        if (scoresList?.redZoneItems?.size == 0) {
            return 0
        }

        return if (!infiniteListHelper.isInfinite) {
            scoresList?.redZoneItems?.size ?: 0
        } else {
            // In infinite mode the adapter reports Integer.MAX_VALUE rows and relies on
            // getRealPosition to map each one onto a real item.
            Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every lookup first passes the adapter position to updateMaxBoundIndex and then to
        // getRealPosition; onBindViewHolder keeps this same order.
        infiniteListHelper.updateMaxBoundIndex(position)
        val realPosition = infiniteListHelper.getRealPosition(position, scoresList?.redZoneItems)
        val item = getItem(realPosition)
        // A null item (getItem's result for an out-of-range index) or an unknown class falls
        // through to -1, which onCreateViewHolder rejects with a RuntimeException.
        return if (item is ScoreboardFootballGame) {
            RedZoneFootballViewHolder.type
        } else if (item is ScoreboardBaseballGame) {
            RedZoneBaseballViewHolder.type
        } else if (item is ScoreboardBasketballGame) {
            RedZoneBasketballViewHolder.type
        } else if (item is ScoreboardHockeyGame) {
            RedZoneHockeyViewHolder.type
        } else if (item is ScoreboardSoccerGame) {
            RedZoneSoccerViewHolder.type
        } else if (item is RedZoneLeagueSeparatorUiModel) {
            RedZoneLeagueSeparatorViewHolder.type
        } else {
            -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder

        // Each game holder gets both listeners and the EVENT_DETAILS location; the separator
        // holder takes only the parent.
        if (viewType == RedZoneFootballViewHolder.type) {
            viewHolder = RedZoneFootballViewHolder(parent, onRedZoneCellClickedListener, onHighlightClickedListener,
                RedZoneLocationEnum.EVENT_DETAILS)
        } else if (viewType == RedZoneBaseballViewHolder.type) {
            viewHolder = RedZoneBaseballViewHolder(parent, onRedZoneCellClickedListener, onHighlightClickedListener,
                RedZoneLocationEnum.EVENT_DETAILS)
        } else if (viewType == RedZoneBasketballViewHolder.type) {
            viewHolder = RedZoneBasketballViewHolder(parent, onRedZoneCellClickedListener, onHighlightClickedListener,
                RedZoneLocationEnum.EVENT_DETAILS)
        } else if (viewType == RedZoneHockeyViewHolder.type) {
            viewHolder = RedZoneHockeyViewHolder(parent, onRedZoneCellClickedListener, onHighlightClickedListener,
                RedZoneLocationEnum.EVENT_DETAILS)
        } else if (viewType == RedZoneSoccerViewHolder.type) {
            viewHolder = RedZoneSoccerViewHolder(parent, onRedZoneCellClickedListener, onHighlightClickedListener,
                RedZoneLocationEnum.EVENT_DETAILS)
        } else if (viewType == RedZoneLeagueSeparatorViewHolder.type) {
            viewHolder = RedZoneLeagueSeparatorViewHolder(parent)
        } else {
            throw RuntimeException("RedZoneScoresAdapter: Invalid view type: $viewType")
        }

        return viewHolder
    }

    /**
     * payloads carries whatever getChangePayload returned during a diff. The item must match the
     * holder's type, since each cast throws otherwise, and that includes a null item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        infiniteListHelper.updateMaxBoundIndex(position)
        val realPosition = infiniteListHelper.getRealPosition(position, scoresList?.redZoneItems)

        val item = getItem(realPosition)

        if (holder is RedZoneFootballViewHolder) {
            holder.onBind(item as ScoreboardFootballGame, payloads)
        } else if (holder is RedZoneBaseballViewHolder) {
            holder.onBind(item as ScoreboardBaseballGame, payloads)
        } else if (holder is RedZoneBasketballViewHolder) {
            holder.onBind(item as ScoreboardBasketballGame, payloads)
        } else if (holder is RedZoneHockeyViewHolder) {
            holder.onBind(item as ScoreboardHockeyGame, payloads)
        } else if (holder is RedZoneSoccerViewHolder) {
            holder.onBind(item as ScoreboardSoccerGame, payloads)
        } else if (holder is RedZoneLeagueSeparatorViewHolder) {
            holder.onBind(item as RedZoneLeagueSeparatorUiModel)
        }
    }

    /**
     * A plain bind delegates with an empty payload list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    /**
     * Holders implementing INeedRecycled get onViewHolderRecycled after the base class has handled
     * the recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is INeedRecycled) {
            holder.onViewHolderRecycled()
        }
    }

    /**
     * Returns null instead of throwing when no list is set or the index falls outside
     * redZoneItems.
     */
    private fun getItem(position: Int): IRedZoneScoresItem? {
        return scoresList?.redZoneItems?.let { list ->
            if (position >= 0 && position < list.size) list[position] else null
        }
    }
}
