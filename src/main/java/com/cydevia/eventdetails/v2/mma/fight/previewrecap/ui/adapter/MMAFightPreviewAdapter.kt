/*
 * Renders the fight preview and recap screen as one RecyclerView list of mixed rows. ListAdapter
 * diffs a submitted list of IMMAFightPreviewRecapItem with diffItemCallback. Each item's class
 * picks a view type in getItemViewType, that type picks a holder class in onCreateViewHolder, and
 * onBindViewHolder casts the item back to the model that holder expects. The three when blocks
 * must stay in step, so a new row kind needs a model check, a creation branch and a bind branch.
 * Click listeners arrive at construction or through liveContentButtonListener and are handed to
 * the holders that use them.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.models.SectionHeaderModel
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeRoundScoreItem
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.JudgeTotalScoreItem
import com.cydevia.eventdetails.v2.mma.fight.common.ui.model.MMAFighterSectionHeader
import com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders.JudgeRoundScoreViewHolder
import com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders.JudgeTotalScoreViewHolder
import com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders.MMAFighterSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapEventDetails
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapReferee
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapTaleOfTape
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonModel
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MmaSingleVodItem
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.FightEventDetailsViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.FightRefereeViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MMALiveContentButtonViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MmaSingleVodViewholder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.TaleOfTheTapeViewHolder

/**
 * Both listeners are fixed for the adapter's lifetime: vodClickListener goes to every horizontal
 * VOD list holder and videoItemSelectionListener to every single VOD holder it creates.
 */
internal class MMAFightPreviewAdapter(private val videoItemSelectionListener: VideoItemSelectionListener, private val vodClickListener: OnVodClickedListener
                                      )
    : ListAdapter<IMMAFightPreviewRecapItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Read only when a live content button holder is created, so assign it before submitting a
     * list; holders created earlier keep the value they were given, which is null if the property
     * was unset then.
     */
    var liveContentButtonListener: MMALiveContentButtonListener? = null

    /**
     * Passes the wrapper's items to ListAdapter, which diffs them against the current list on a
     * background thread and then dispatches only the changed rows.
     */
    fun setList(list: MMAFightPreviewRecapDataList) {
        submitList(list.items)
    }

    override fun getItemViewType(position: Int): Int {
        // Maps a model's class to a view type. A segment control with exactly 3 titles gets the
        // three-segment type, and any other count, such as 2 or 4, gets the two-segment type. An
        // item of any class not checked here throws, so the list may hold only these models.
        return when (val item = getItem(position)) {
            is FightPreviewRecapTaleOfTape -> TaleOfTheTapeViewHolder.type
            is FightPreviewRecapReferee -> FightRefereeViewHolder.type
            is FightPreviewRecapEventDetails -> FightEventDetailsViewHolder.type
            is GametrackerAttribution -> GametrackerAttributionViewHolder.type
            is SectionHeaderModel -> SectionHeaderViewHolder.type
            is MMALiveContentButtonModel -> MMALiveContentButtonViewHolder.type
            is VodList -> HorizontalVodListViewHolder.type
            is MmaSingleVodItem -> MmaSingleVodViewholder.type
            is MMAFighterSectionHeader -> MMAFighterSectionHeaderViewHolder.type
            is MaterialSegmentControlModel -> if (item.titles.size == 3) MaterialSegmentControlViewHolder.typeThreeSegments else MaterialSegmentControlViewHolder.typeTwoSegments
            is JudgeRoundScoreItem -> JudgeRoundScoreViewHolder.type
            is JudgeTotalScoreItem -> JudgeTotalScoreViewHolder.type
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each type value must differ from the others, since when takes the first matching
            // branch and a shared value would build the wrong holder.
            TaleOfTheTapeViewHolder.type ->
                TaleOfTheTapeViewHolder(parent)

            FightRefereeViewHolder.type ->
                FightRefereeViewHolder(parent)

            FightEventDetailsViewHolder.type ->
                FightEventDetailsViewHolder(parent)

            GametrackerAttributionViewHolder.type ->
                GametrackerAttributionViewHolder(parent)

            SectionHeaderViewHolder.type ->
                SectionHeaderViewHolder(parent)

            MMALiveContentButtonViewHolder.type ->
                MMALiveContentButtonViewHolder(parent, liveContentButtonListener)

            HorizontalVodListViewHolder.type ->
                HorizontalVodListViewHolder(parent, vodClickListener)

            MmaSingleVodViewholder.type ->
                MmaSingleVodViewholder(parent, videoItemSelectionListener)

            MMAFighterSectionHeaderViewHolder.type ->
                MMAFighterSectionHeaderViewHolder(parent)

            // Both segment types build the same holder class; keeping two types stops
            // RecyclerView, which pools holders per view type, from reusing a holder across
            // segment counts.
            MaterialSegmentControlViewHolder.typeThreeSegments,
            MaterialSegmentControlViewHolder.typeTwoSegments ->
                MaterialSegmentControlViewHolder(parent)

            JudgeRoundScoreViewHolder.type ->
                JudgeRoundScoreViewHolder(parent)

            JudgeTotalScoreViewHolder.type ->
                JudgeTotalScoreViewHolder(parent)

            else ->
                throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Each cast assumes the item at this position is the model whose type built this holder, which
     * holds only while getItemViewType and onCreateViewHolder agree; a mismatch fails with
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Single VOD rows are bound with the item's videoInterface rather than the wrapper model
        // itself.
        when (holder) {
            is TaleOfTheTapeViewHolder ->
                holder.bind(item as FightPreviewRecapTaleOfTape)

            is FightRefereeViewHolder ->
                holder.bind(item as FightPreviewRecapReferee)

            is FightEventDetailsViewHolder ->
                holder.bind(item as FightPreviewRecapEventDetails)

            is SectionHeaderViewHolder ->
                holder.bind(item as SectionHeaderModel)

            is MMALiveContentButtonViewHolder ->
                holder.bind(item as MMALiveContentButtonModel)

            is HorizontalVodListViewHolder ->
                holder.bind(item as VodList)

            is MmaSingleVodViewholder ->
                holder.bind((item as MmaSingleVodItem).videoInterface)

            is MMAFighterSectionHeaderViewHolder ->
                holder.bind(item as MMAFighterSectionHeader)

            is MaterialSegmentControlViewHolder ->
                holder.bind(item as MaterialSegmentControlModel)

            is JudgeRoundScoreViewHolder ->
                holder.bind(item as JudgeRoundScoreItem)

            is JudgeTotalScoreViewHolder ->
                holder.bind(item as JudgeTotalScoreItem)
        }
    }
}
