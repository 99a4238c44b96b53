/*
 * Adds top spacing of spacing_50 above header, tale-of-the-tape, live content button and VOD rows
 * in the preview and recap list, and leaves other rows untouched. Each row's view type is looked
 * up from the adapter by its layout position, and only the top edge is offset.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.eventdetails.v2.mma.fight.common.ui.viewholders.MMAFighterSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MMALiveContentButtonViewHolder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.MmaSingleVodViewholder
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders.TaleOfTheTapeViewHolder
import com.cysario.sclib.R

class FightPreviewRecapItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager or adapter no view type can be found, so the rect is left as
        // given.
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val pos = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // Skips views with no position and positions past the adapter's end; with 5 items only 0
        // through 4 pass, and an empty adapter passes none.
        if (pos != RecyclerView.NO_POSITION && itemCount > 0 && pos <= itemCount - 1) {
            val viewType = adapter.getItemViewType(pos)
            if (viewType == SectionHeaderViewHolder.type || viewType == MMAFighterSectionHeaderViewHolder.type || viewType == TaleOfTheTapeViewHolder.type || viewType == MMALiveContentButtonViewHolder.type) {
                // getDimension gives pixels as a float and toInt drops the fraction; the VOD
                // branch below sets the same offset.
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }
            if (viewType == HorizontalVodListViewHolder.type || viewType == MmaSingleVodViewholder.type) {
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }
        }
    }
}
