/*
 * Adds dividers and ad spacing to the odds list based on OddsAdapter view types. onDrawOver walks
 * the visible children. It draws the divider drawable above headers and under promo rows, under
 * total rows unless a promo, an ad or the list end follows, and on small-screen layouts under
 * spread, moneyline and header rows. It also sets padding on those total rows and on ad rows with
 * isWilliamHillAd set. getItemOffsets adds vertical space around those ad rows. Resources come
 * from SportCaster.instance, which must exist before construction.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.adapters

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SportsLinePromoViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlin.math.roundToInt

class OddsItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Reused by getDecoratedBoundsWithMargins, so no Rect is allocated per divider.
     */
    private val mBounds = Rect()
    private val divider: Drawable
    private val marginFull: Int
    private val spacing50: Int
    private val williamHillInlineAdDefaultPadding: Int

    init {
        // Construction fails at once if the divider drawable cannot be loaded.
        divider = ContextCompat.getDrawable(SportCaster.instance, R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load odds item decoration resource")
        marginFull = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.margin_full)
        // toInt truncates the pixel value, so 10.7 becomes 10.
        spacing50 = (SportCaster.instance.resources.getDimension(R.dimen.spacing_50) ).toInt()
        williamHillInlineAdDefaultPadding = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_padding)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        val adapter = parent.adapter as? OddsAdapter ?: return
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val adapterPosition: Int = lm.getPosition(child)
            // A child without a position is skipped because getItemViewType needs a valid index.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                continue
            }

            val thisItemType = adapter.getItemViewType(adapterPosition)

            // Attribution rows get no dividers or padding changes.
            if ((thisItemType == RecyclerView.NO_POSITION) ||
                (thisItemType == GametrackerAttributionViewHolder.type)) {
                continue
            }


            // Under the category headers and between the rows of the report
            if ((thisItemType == SpreadItemViewHolder.type ||
                    thisItemType == MoneylineItemViewHolder.type ||
                    thisItemType == OddsHeaderViewHolder.type) && Configuration.isSmallScreenLayout()) {
                // On small screens a header therefore gets a divider both below (here) and above
                // (next block).
                drawDividerBeneath(child, parent, canvas)
            }

            // Above the category headers
            if (thisItemType == OddsHeaderViewHolder.type) {
                // This divider is drawn over the header's own top edge, unlike drawDividerBeneath,
                // and ignores the child's translationY.
                val top = child.top
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            } else {
                // Looks one item ahead. For the last item NO_POSITION means no following row, and
                // the total-row check then draws nothing.
                val adjacentPositionItemType = if (adapterPosition == adapter.itemCount - 1) RecyclerView.NO_POSITION else adapter.getItemViewType(adapterPosition + 1)

                // Below the total row
                if (thisItemType == TotalItemViewHolder.type) {
                    // Hide divider if followed by a sports line promo, an inline ad or the end of the list
                    if (adjacentPositionItemType != SportsLinePromoViewHolder.type) {
                        if (adjacentPositionItemType != InlineAdViewHolder.type &&
                                adjacentPositionItemType != RecyclerView.NO_POSITION) {
                            // setPadding requests a new layout, so the extra bottom space appears
                            // on a later pass. Total rows that skip this branch keep whatever
                            // padding they had before.
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, marginFull)
                            drawDividerBeneath(child, parent, canvas)
                        }
                    }
                } else if (thisItemType == SportsLinePromoViewHolder.type) {
                    drawDividerBeneath(child, parent, canvas)
                } else if (thisItemType == InlineAdViewHolder.type) {
                    val inlineAdItem = adapter.getItem(adapterPosition) as? InlineAdModel
                    if (inlineAdItem?.isWilliamHillAd == true) {
                        // Content height is measuredHeight minus vertical padding. For example, 40
                        // with 20 top and 20 bottom gives 0, so the default padding applies even
                        // if isLoaded is true.
                        if (child.measuredHeight - child.paddingTop - child.paddingBottom <= 0) {
                            child.setPadding(child.paddingLeft, williamHillInlineAdDefaultPadding, child.paddingRight, williamHillInlineAdDefaultPadding)
                        } else if (adapter.getItem(adapterPosition) is InlineAdModel && (adapter.getItem(adapterPosition) as InlineAdModel).isLoaded) {
                            child.setPadding(child.paddingLeft, marginFull, child.paddingRight, marginFull)
                        } else {
                            child.setPadding(child.paddingLeft, williamHillInlineAdDefaultPadding, child.paddingRight, williamHillInlineAdDefaultPadding)
                        }
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? OddsAdapter ?: return
        val adapterPosition: Int = parent.getChildAdapterPosition(view)
        // Only ad rows with isWilliamHillAd set get offsets. Every other row keeps the zero
        // offsets that super set.
        if (adapterPosition != RecyclerView.NO_POSITION && adapter.getItemViewType(adapterPosition) == InlineAdViewHolder.type) {
            val inlineAdItem = adapter.getItem(adapterPosition) as? InlineAdModel
            if (inlineAdItem?.isWilliamHillAd == true) {
                if (adapter.getItem(adapterPosition) is InlineAdModel) {
                    // A row that is not loaded gets spacing50 below only, and a loaded one gets it
                    // above and below.
                    if (!(adapter.getItem(adapterPosition) as InlineAdModel).isLoaded) {
                        outRect.set(0, 0, 0, spacing50)
                        return
                    }
                }
                outRect.set(0, spacing50, 0, spacing50)
            }
        }
    }

    private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas) {
        // The bounds include decoration offsets and margins, so the divider sits at the very
        // bottom of the row's space. Adding translationY makes it follow item animations.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom = mBounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight
        divider.setBounds(parent.left, top, parent.right, bottom)
        divider.draw(canvas)
    }
}
