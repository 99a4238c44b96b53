/*
 * Decorates the recap list in two passes. `getItemOffsets` adds top spacing for selected view
 * types. `onDrawOver` paints dividers on top of the children after they have drawn. Both passes do
 * nothing unless the adapter is a RecapAdapter, and both decide by comparing the item's view type
 * with the types of its neighbours. The drawables and margin come from the application instance
 * when the decoration is constructed, so a missing drawable fails at that point rather than while
 * drawing.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.recap

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.viewholder.PitcherOfRecordViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleBlurbViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.AdditionalInfoRowViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class RecapItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * `getDrawable` can return null. Throwing here turns that into an immediate construction
     * failure instead of dividers that silently never draw.
     */
    private val divider =
        ContextCompat.getDrawable(SportCaster.instance, R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load preview item decoration resource")
    private val dividerLight =
        ContextCompat.getDrawable(SportCaster.instance, R.drawable.grey_six_divider)
            ?: throw IllegalStateException("Unable to load preview item decoration light resource")
    /**
     * A single Rect is reused for every child on every frame, which avoids an allocation per draw.
     */
    private val mBounds = Rect()
    private val paint = Paint()
    /**
     * This is `margin_half` in pixels, used as the height of the white band drawn under the last
     * top-performer row of a run.
     */
    private val extraMargin = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.margin_half)

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    /**
     * Only `outRect.top` is ever set. Any type not listed below keeps whatever offsets `super`
     * produced.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? RecapAdapter ?: return
        val viewPosition = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no extra spacing.
        if (viewPosition != RecyclerView.NO_POSITION) {
            val itemType = adapter.getItemViewType(viewPosition)
            when (itemType) {
                ArticleBlurbViewHolder.type -> {
                    // Add a half margin above the blurb unless it directly follows the article videos.
                    val needsTopMargin = (viewPosition == 0 ||
                        (viewPosition > 0 && adapter.getItemViewType(viewPosition - 1) != ArticleVideosViewHolder.type))
                    if (needsTopMargin) {
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                    }
                }
                PreviewRecapSingleVODViewHolder.type -> {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
                PitcherOfRecordViewHolder.type -> {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
                // The hockey stars row is matched by its layout id, so its view type is that
                // layout id.
                R.layout.hockey_recap_stars_item -> {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
                SectionHeaderViewHolder.getType(),
                ExpertPicksSportslineLinkItemViewHolder.type,
                ExpertPicksSectionHeaderViewHolder.type -> {
                    // A header that directly follows a top-performer row gets `margin_full`
                    // instead of `margin_half`. For example, a header at 5 after a top performer
                    // at 4 gets the full margin.
                    val hasSpacer = if (viewPosition > 0) {
                        val prevItemType = adapter.getItemViewType(viewPosition - 1)
                        prevItemType == GameTopPerformerViewHolder.type
                    } else {
                        false
                    }
                    if (hasSpacer) {
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_full)
                    } else {
                        outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                    }
                }
                OddsHeaderViewHolder.type -> {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
            }
        }
    }

    /**
     * For each visible child, this first draws a type-specific line, either at the child's top or,
     * for info rows, at its bottom. It then draws a bottom divider unless the type is excluded.
     * Drawing over the children keeps the lines visible above their content.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter as? RecapAdapter ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val viewPosition = layoutManager.getPosition(child)
            // The last item has no successor, so NO_POSITION stands in for both the next position
            // and the next type.
            val nextViewPosition = if (viewPosition < (adapter.itemCount - 1)) {
                viewPosition + 1
            } else {
                RecyclerView.NO_POSITION
            }
            val nextItemType = if (nextViewPosition != RecyclerView.NO_POSITION) {
                adapter.getItemViewType(nextViewPosition)
            } else {
                RecyclerView.NO_POSITION
            }

            if (viewPosition != RecyclerView.NO_POSITION) {
                val itemType = adapter.getItemViewType(viewPosition)

                // Do not perform these line decorations on these view holders.
                if (itemType == InlineAdViewHolder.type || itemType == GametrackerAttributionViewHolder.type) {
                    continue
                }

                when (itemType) {
                    SectionHeaderViewHolder.getType(),
                    ArticleBlurbViewHolder.type,
                    PitcherOfRecordViewHolder.type,
                    R.layout.hockey_recap_stars_item,
                    OddsHeaderViewHolder.type -> {
                        // The top line starts at `child.top` and extends downward by its intrinsic
                        // height, so it sits inside the child's top edge across the full parent
                        // width.
                        val dividerY = child.top
                        divider.setBounds(parent.left, dividerY, parent.right, dividerY + divider.intrinsicHeight)
                        divider.draw(canvas)
                    }
                    PreviewRecapSingleVODViewHolder.type -> {
                        // The single-VOD row gets a top line only in tablet layouts.
                        if (Configuration.isTabletLayout()) {
                            val dividerY = child.top
                            divider.setBounds(parent.left, dividerY, parent.right, dividerY + divider.intrinsicHeight)
                            divider.draw(canvas)
                        }
                    }
                    AdditionalInfoRowViewHolder.type -> {
                        // group multiple additional info lines together,
                        // and only draw a line after the last of these info rows.
                        if (nextItemType != AdditionalInfoRowViewHolder.type) {
                            val dividerY = child.bottom
                            divider.setBounds(parent.left, dividerY - divider.intrinsicHeight, parent.right, dividerY)
                            divider.draw(canvas)
                        }
                    }
                }

                // do not draw these lines after these view holders.
                if (itemType == RecyclerView.NO_POSITION ||
                    itemType == ArticleVideosViewHolder.type ||
                    itemType == SectionHeaderViewHolder.getType() ||
                    itemType == ExpertPicksSectionHeaderViewHolder.type ||
                    itemType == AdditionalInfoRowViewHolder.type ||
                    MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(itemType) ||
                    itemType == OddsHeaderViewHolder.type ||
                    itemType == SpreadItemViewHolder.type ||
                    itemType == MoneylineItemViewHolder.type
                ) {
                    continue
                }

                // Decorated bounds include the item offsets and margins, so the divider lands
                // below any added spacing. Adding `translationY` keeps the divider moving with
                // rows during item animations.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val dividerY = mBounds.bottom + child.translationY.roundToInt()

                var drawnTop: Int
                var drawnBottom: Int
                drawnTop = dividerY
                drawnBottom = dividerY
                // For the last top performer in a run, a white band of `extraMargin` is painted
                // under the row, and both edges shift down so the divider sits at the band's
                // bottom. For example, with `dividerY` 400 and `extraMargin` 8, the band covers
                // 400 to 408 and the divider ends at 408.
                if (nextItemType != GameTopPerformerViewHolder.type &&
                    itemType == GameTopPerformerViewHolder.type
                ) {
                    // draw an additional white divider if:
                    // - it's not two GameTopPerformer VHs in a row and the item type is GameTopPerformer.
                    canvas.drawRect(
                        parent.left.toFloat(),
                        drawnBottom.toFloat(),
                        parent.right.toFloat(),
                        drawnBottom + extraMargin.toFloat(),
                        paint
                    )
                    drawnBottom += extraMargin
                    drawnTop += extraMargin
                }
                // Between consecutive top-performer rows the lighter divider is used; in every
                // other case the standard one is used. Either divider ends at `drawnBottom` and
                // extends upward by its intrinsic height.
                if (nextItemType == GameTopPerformerViewHolder.type &&
                    itemType == GameTopPerformerViewHolder.type
                ) {
                    // `apply` returns the canvas after setting the bounds, and `also` then draws
                    // the divider onto that canvas.
                    canvas.apply { dividerLight.setBounds(parent.left, drawnTop - dividerLight.intrinsicHeight, parent.right, drawnBottom) }
                        .also { dividerLight.draw(canvas) }
                } else {
                    canvas.apply { divider.setBounds(parent.left, drawnTop - divider.intrinsicHeight, parent.right, drawnBottom) }
                        .also { divider.draw(canvas) }
                }
            }
        }
    }
}
