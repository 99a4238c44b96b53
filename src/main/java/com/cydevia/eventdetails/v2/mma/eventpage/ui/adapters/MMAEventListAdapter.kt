/*
 * Renders the MMA event page list. setList stores the payload and hands the rows to ListAdapter,
 * which diffs them with diffItemCallback. getItemViewType maps each row to a view type; for fights
 * the type depends on live or finished state and on the main-event flag. onCreateViewHolder builds
 * the matching holder, wired to the two private listener objects, and onBindViewHolder casts the
 * row and binds it. The private listeners turn holder callbacks into IMMAEventPageListener calls.
 * As a StickyHeaderHandler, the adapter exposes the committed list.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.items.MMASegmentSelectorItem
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPagePayload
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MmaSingleVodItem
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MmaSingleVodViewholder
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegment
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.model.mma.OnMmaEventClickListener
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAFightPreFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMALiveFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.FullMMAPostFightViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.mma.MMACardTypeSelectorViewHolder

class MMAEventListAdapter(private val listener: IMMAEventPageListener?,
                          private var onHighlightClickedListener: OnHighlightClickedListener?,
                          private val videoItemSelectionListener: VideoItemSelectionListener,
                          private val vodClickListener: OnVodClickedListener):
        ListAdapter<IDiffCompare, RecyclerView.ViewHolder>(diffItemCallback), StickyHeaderHandler {

    /**
     * Read only by getItemViewType, to count segments. It is assigned before submitList, so view
     * types requested for the new rows see the new segment count.
     */
    private var currentPayload: MMAEventPagePayload? = null

    /**
     * Forwards taps only for MMAFightCard rows, converting eventCbsId to a String; other
     * scoreboard events and live video taps are ignored. The outer listener may be null, in which
     * case nothing happens.
     */
    private val scoreSelectedListener = object: IScoreSelectedListener {
        override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
            if (selectedEvent is MMAFightCard) {
                listener?.onFightSelected(selectedEvent.eventCbsId.toString(),
                        selectedEvent.redCornerFighter?.firstName,
                        selectedEvent.redCornerFighter?.lastName,
                        selectedEvent.blueCornerFighter?.firstName,
                        selectedEvent.blueCornerFighter?.lastName)
            }
        }

        override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
            //Don't do anything
        }
    }

    /**
     * Forwards segment and event taps to the page listener; stream taps are dropped.
     */
    private val mmaEventClickListener = object: OnMmaEventClickListener {

        override fun onMmaCardTypeSegmentSelected(leagueInt: Int, eventId: String, segment: MMACardSegment) {
            listener?.onSegmentSelected(leagueInt, eventId, segment)
        }

        override fun onMmaEventStreamClicked(eventData: EventData) {
            //Ignore
        }

        override fun onMmaEventClicked(eventId: String, eventName: String) {
            listener?.onMmaEventClicked(eventId, eventName)
        }

    }

    /**
     * Payload may be null, which makes a segment selector row fall back to the three-segment type.
     * commitCallback is passed to submitList, which runs it once the new list is committed.
     */
    fun setList(list: MMAEventPageDataList, payload: MMAEventPagePayload?, commitCallback: Runnable? = null) {
        this.currentPayload = payload
        submitList(list.items, commitCallback)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is CommonInlineMessageModel -> {
                return CommonInlineMessageViewHolder.type
            }
            item is MMASegmentSelectorItem -> {
                // Example: a payload with 2 segments gives twoSegmentType, while 3 segments, or a
                // null payload (count 0), gives threeSegmentType. Both types build the same holder
                // with the same arguments, so the split only keeps them apart in RecyclerView's
                // recycling pools.
                val segmentCount = this.currentPayload?.segments?.size ?: 0
                return if(segmentCount == 2) {
                    MMACardTypeSelectorViewHolder.twoSegmentType
                } else {
                    MMACardTypeSelectorViewHolder.threeSegmentType
                }
            }
            item is MMAFightCard -> {
                val isMainEvent = item.isMainEvent

                // The live check comes first, so a live fight always gets a live type, whatever
                // its status or result.
                if(item.isLiveUI()) {
                    return if (isMainEvent) {
                        FullMMALiveFightViewHolder.typeMain
                    } else {
                        FullMMALiveFightViewHolder.typeNonMain
                    }
                }

                // Pre-fight needs both an unfinished status and no result. A fight whose status is
                // not finished but which already has a result is still shown with the post-fight
                // holder.
                if(!EventStatus.hasFinished(item.fightEventStatus) && !item.hasResult) {
                    return if (isMainEvent) {
                        FullMMAFightPreFightViewHolder.typeMain
                    } else {
                        FullMMAFightPreFightViewHolder.typeNonMain
                    }
                } else {
                    return if (isMainEvent) {
                        FullMMAPostFightViewHolder.typeMain
                    } else {
                        FullMMAPostFightViewHolder.typeNonMain
                    }
                }
            }

            item is VodList -> {
                return HorizontalVodListViewHolder.type
            }

            item is MmaSingleVodItem -> {
                return MmaSingleVodViewholder.type
            }
            else -> {
                // Every row in a submitted list must be one of the classes above; any other row
                // fails here while the list is laid out.
                throw IllegalStateException("Unknown item type at position " + position)
            }
        }
    }

    /**
     * The boolean argument selects the main-event variant. Post-fight holders also get
     * onHighlightClickedListener, which may be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == CommonInlineMessageViewHolder.type -> {
                CommonInlineMessageViewHolder(parent)
            }
            viewType == MMACardTypeSelectorViewHolder.twoSegmentType || viewType == MMACardTypeSelectorViewHolder.threeSegmentType -> {
                MMACardTypeSelectorViewHolder(parent, mmaEventClickListener)
            }
            viewType == FullMMAFightPreFightViewHolder.typeMain -> {
                FullMMAFightPreFightViewHolder(parent, scoreSelectedListener, true)
            }
            viewType == FullMMAFightPreFightViewHolder.typeNonMain -> {
                FullMMAFightPreFightViewHolder(parent, scoreSelectedListener, false)
            }
            viewType == FullMMALiveFightViewHolder.typeMain -> {
                FullMMALiveFightViewHolder(parent, scoreSelectedListener, true)
            }
            viewType == FullMMALiveFightViewHolder.typeNonMain -> {
                FullMMALiveFightViewHolder(parent, scoreSelectedListener, false)
            }
            viewType == FullMMAPostFightViewHolder.typeMain -> {
                FullMMAPostFightViewHolder(parent, scoreSelectedListener, true, onHighlightClickedListener)
            }
            viewType == FullMMAPostFightViewHolder.typeNonMain -> {
                FullMMAPostFightViewHolder(parent, scoreSelectedListener, false, onHighlightClickedListener)
            }
            viewType == HorizontalVodListViewHolder.type -> {
                HorizontalVodListViewHolder(parent, vodClickListener)
            }
            viewType == MmaSingleVodViewholder.type -> {
                MmaSingleVodViewholder(parent, videoItemSelectionListener)
            }
            else -> {
                throw IllegalArgumentException("Invalid viewType $viewType")
            }
        }
    }

    /**
     * Delegates with an empty payload list, so the fight holders do a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, listOf())
    }

    /**
     * The casts hold because each holder class was chosen in getItemViewType from the class of the
     * row at that position. Payloads come from diffItemCallback.getChangePayload, and only fight
     * holders receive them. The when has no else, so a holder type left out here would stay
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        when (holder) {
            is CommonInlineMessageViewHolder -> {
                // The message's action goes to onEmptyOrErrorStateClicked for both the empty and
                // the error message, since both use the same model type.
                holder.bind(item as CommonInlineMessageModel, {
                    listener?.onEmptyOrErrorStateClicked()
                })
            }
            is MMACardTypeSelectorViewHolder -> {
                val itemToBind = item as MMASegmentSelectorItem
                holder.onBind(itemToBind.model)
            }
            is FullMMAFightPreFightViewHolder -> {
                holder.onBind(item as MMAFightCard, payloads)
            }
            is FullMMALiveFightViewHolder -> {
                holder.onBind(item as MMAFightCard, payloads)
            }
            is FullMMAPostFightViewHolder -> {
                holder.onBind(item as MMAFightCard, payloads)
            }
            is HorizontalVodListViewHolder -> {
                holder.bind(item as VodList)
            }

            is MmaSingleVodViewholder -> {
                holder.bind((item as MmaSingleVodItem).videoInterface)
            }
        }
    }

    /**
     * Gives the sticky-header library the rows ListAdapter last committed, not a list passed
     * earlier to setList that is still being diffed.
     */
    override fun getAdapterData(): MutableList<*> {
        return currentList
    }
}
