/*
 * Draws dividers over a RecyclerView whose adapter is a PreviewAdapter, and adds top spacing to
 * some rows. Both choices depend on each row's view type, and for inline ads also on the
 * InlineAdModel's isWilliamHillAd and isLoaded flags. getItemOffsets reserves space above some
 * rows. onDrawOver then walks the attached children, compares each row's type with the type at the
 * next adapter position, and paints dividers at the top or bottom edge. All drawables, paint and
 * sizes are read once from the SportCaster instance at construction. With any other adapter,
 * neither callback does more than the default.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.adapters

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.injuries.ui.viewholder.PlayerInjuryViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.MoneylineItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.OddsHeaderViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SportsLinePromoViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleBlurbViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ArticleVideosViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.PreviewRecapSingleVODViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.FeaturedPlayerStatViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.UpcomingEventPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.AdditionalInfoRowViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GameTopPerformerViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.polls.ui.viewholders.PollShellViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

/**
 * Item decoration for the preview list
 */
class PreviewItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Loaded at construction from the application instance; a missing resource throws
     * IllegalStateException, so the decoration cannot exist without both drawables. Its intrinsic
     * height sets the thickness of every standard divider and is subtracted in getItemOffsets.
     */
    private val divider: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), com.cysario.sclib.R.drawable.grey_three_divider)
            ?: throw IllegalStateException("Unable to load preview item decoration resource")

    /**
     * Lighter divider used only between two consecutive rows of the same player-list type (injury,
     * top performer, featured stat).
     */
    private val dividerLight: Drawable = ContextCompat.getDrawable(SportCaster.getInstance(), com.cysario.sclib.R.drawable.grey_six_divider)
            ?: throw IllegalStateException("Unable to load preview item decoration light resource")

    /**
     * Scratch rect shared by onDrawOver and drawDividerBeneath; each getDecoratedBoundsWithMargins
     * call overwrites it, so it is read right after it is filled.
     */
    private val mBounds = Rect()
    /**
     * Paint for the filled band drawn below the last featured player stat row, set to solid white
     * in init.
     */
    private val paint = Paint()
    private val extraMargin = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.margin_half)
    private val dividerSidePadding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.injury_player_divider_start)
    private val spacing100 = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_100)
    private val spacing50 = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.spacing_50)
    private val williamHillInlineAdDefaultPadding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_padding)

    /**
     * Set once here because onDrawOver reuses the same Paint on every frame.
     */
    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Positions come from the layout manager, so nothing is drawn until one is attached.
        val layoutManager = parent.layoutManager ?: return;
        val adapter = parent.adapter as? PreviewAdapter ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Children being removed or not yet bound can report NO_POSITION; they are skipped.
            val position = layoutManager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            // -1 marks the last adapter item, so nextItemViewType is -1 and no "next row" rule can
            // match.
            val nextPosition = if (position < adapter.getItemCount() - 1) {
                position + 1
            } else {
                -1
            }

            val nextItemViewType = if (nextPosition == -1) -1 else adapter.getItemViewType(nextPosition)
            val type = adapter.getItemViewType(position)
            if (type == GametrackerAttributionViewHolder.type || MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(type)) {
                // attribution rows and segment controls get no divider
                continue
            }

            // Inline ads without isWilliamHillAd get no dividers at all. Flagged ads fall through
            // to the padding branch at the end of the loop. An item of this type that is not an
            // InlineAdModel falls through unchanged.
            if (type == InlineAdViewHolder.type) {
                val adModel = adapter.getItem(position) as? InlineAdModel
                if (adModel != null && !adModel.isWilliamHillAd) continue
            }

            // draw divider on top of section headers and similar rows
            if (type == SectionHeaderViewHolder.getType() || type == ExpertPicksSectionHeaderViewHolder.type || type == ArticleBlurbViewHolder.type || type == FuboPromoViewHolder.type || type == OddsHeaderViewHolder.type || type == PreviewRecapSingleVODViewHolder.type && Configuration.isTabletLayout()) {
                val top = child.top
                // The divider spans the full parent width and sits inside the row, from child.top
                // down by the drawable's intrinsic height.
                divider.setBounds(parent.left, top, parent.right, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
            // Draw a divider beneath the last additional info row
            if (type == AdditionalInfoRowViewHolder.type && nextItemViewType != AdditionalInfoRowViewHolder.type) {
                drawDividerBeneath(child, parent, canvas)
            }


            // On small screens, spread, moneyline and odds header rows get a bottom divider. This
            // is the only bottom divider these types get, since the general rule below excludes
            // them.
            if ((type == SpreadItemViewHolder.type || type == MoneylineItemViewHolder.type || type == OddsHeaderViewHolder.type) && Configuration.isSmallScreenLayout()){
                drawDividerBeneath(child, parent, canvas)
            }

            // Draw a divider under the current item, unless it is the last item, one of the excluded types,
            // or the next item is a William Hill ad
            if (type != -1
                    && type != ArticleVideosViewHolder.type
                    && type != SectionHeaderViewHolder.getType()
                    && type != ExpertPicksSectionHeaderViewHolder.type
                    && type != OddsHeaderViewHolder.type
                    && type != SpreadItemViewHolder.type
                    && type != MoneylineItemViewHolder.type
                    && type != TotalItemViewHolder.type
                    && type != AdditionalInfoRowViewHolder.type
                    && type != InlineAdViewHolder.type
                    && nextItemViewType != -1) {
                val nextItem = adapter.getItem(position + 1) as? InlineAdModel
                if (nextItem == null || !nextItem.isWilliamHillAd) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // Adding translationY keeps the divider attached to the row while item
                    // animations move it.
                    var childEdge = mBounds.bottom + child.translationY.roundToInt()
                    // After the last featured player stat, a white band of extraMargin is painted
                    // and the divider moves below it. For example, a bottom edge at 500 with
                    // extraMargin 8 paints 500..508 and places the divider ending at 508.
                    if (nextItemViewType != FeaturedPlayerStatViewHolder.type && type == FeaturedPlayerStatViewHolder.type) {
                        // fill extra space after the last featured player stat
                        canvas.drawRect(parent.left.toFloat()
                                , childEdge.toFloat()
                                , parent.right.toFloat()
                                , (childEdge + extraMargin).toFloat()
                                , paint);
                        childEdge += extraMargin;
                    }

                    // The divider is drawn inside the row's decorated area, ending at its bottom
                    // edge. Its height is always the standard divider's, even when the light
                    // divider is chosen.
                    val top = childEdge - divider.getIntrinsicHeight();
                    val bottom = childEdge

                    val dividerToUse: Drawable
                    val dividerStart: Int
                    // Between two rows of the same player-list type, the light divider is used.
                    // Only injury rows are inset from the left by dividerSidePadding; top
                    // performer and featured stat rows run full width.
                    if ((type == PlayerInjuryViewHolder.type && nextItemViewType == PlayerInjuryViewHolder.type) || (type == GameTopPerformerViewHolder.type && nextItemViewType == GameTopPerformerViewHolder.type) || (type == FeaturedPlayerStatViewHolder.type && nextItemViewType == FeaturedPlayerStatViewHolder.type)) {
                        dividerToUse = dividerLight;
                        dividerStart = if (type == PlayerInjuryViewHolder.type) {
                            parent.left + dividerSidePadding
                        } else {
                            parent.left
                        };
                    } else {
                        dividerToUse = divider;
                        dividerStart = parent.left
                    }

                    dividerToUse.setBounds(dividerStart, top, parent.right, bottom);
                    dividerToUse.draw(canvas);
                    // Skips the else-if chain below, so a row never gets both this divider and one
                    // from the chain.
                    continue
                }
            }

            // Section header followed by a segment control: draw the divider on top
            if (type == SectionHeaderViewHolder.getType() && MaterialSegmentControlViewHolder.isSegmentControlViewHolderType(
                    nextItemViewType
                )
            ) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);

                // Only child.top is used here; mBounds is not read in this branch.
                val top = child.top;
                val bottom = top + divider.intrinsicHeight;
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas);
            }

            // Divider beneath the total row, unless followed by a SportsLine promo or a William Hill ad
            else if (type == TotalItemViewHolder.type && nextItemViewType != SportsLinePromoViewHolder.type && (nextItemViewType != InlineAdViewHolder.type || (nextItemViewType != -1 && (
                            adapter.getItem(position + 1) as? InlineAdModel
                        )?.isWilliamHillAd != true))
            ) {
                drawDividerBeneath(child, parent, canvas)
            }

            // draw divider beneath promo cell as well
            else if (type == SportsLinePromoViewHolder.type) {
                drawDividerBeneath(child, parent, canvas)
            }

            // William Hill ads: adjust padding depending on measured size and load state, then draw divider beneath
            else if (type == InlineAdViewHolder.type && (adapter.getItem(position) as? InlineAdModel)?.isWilliamHillAd == true) {

                // This is the child's content height: measured height minus current vertical
                // padding. Zero or less means nothing measurable yet, so the default inline-ad
                // padding is applied.
                val paddingVertical = (child.measuredHeight - child.paddingTop - child.paddingBottom)
                if (paddingVertical <= 0) {
                    child.setPadding(child.paddingLeft, williamHillInlineAdDefaultPadding, child.paddingRight, williamHillInlineAdDefaultPadding)
                } else {
                    // Once measured, an ad that is not loaded keeps the default padding, and a
                    // loaded one gets spacing100 above and below.
                    if ((adapter.getItem(position) as? InlineAdModel)?.isLoaded == false) {
                        child.setPadding(child.paddingLeft, williamHillInlineAdDefaultPadding, child.paddingRight, williamHillInlineAdDefaultPadding)
                    } else {
                        child.setPadding(child.paddingLeft, spacing100, child.paddingRight, spacing100)
                    }
                }
                drawDividerBeneath(child, parent, canvas)
            }
        }

    }

    /**
     * Draws the standard full-width divider inside the bottom of the child's decorated bounds,
     * including margins. Like the general case, it is offset by translationY so it follows
     * animated rows.
     */
    private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas) {
        parent.getDecoratedBoundsWithMargins(child, mBounds);
        var bottom = mBounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight
        val dividerStart = parent.left;
        divider.setBounds(dividerStart, top, parent.right, bottom);
        divider.draw(canvas);
    }

    /**
     * Only adjusts outRect after the default offsets. Every branch sets the top offset alone,
     * except polls and flagged ads, which set the whole rect.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter as? PreviewAdapter ?: return
        // This uses the adapter position rather than the layout position. Views that are pending
        // removal return NO_POSITION and keep the default offsets.
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) return

        when(adapter.getItemViewType(position)) {
            FuboPromoViewHolder.type,
            LiveSingleVideoViewHolder.getType(),
            UpcomingEventPromoViewHolder.type,
            PreviewRecapSingleVODViewHolder.type,
            ExpertPicksSportslineLinkItemViewHolder.type-> {
                // This resolves the same dimension as spacing50, but reads it again on each call.
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
            }

            OddsHeaderViewHolder.type -> {
                outRect.top = spacing100
            }

            ArticleBlurbViewHolder.type -> {
                // An article blurb directly after an article videos row gets no extra top spacing.
                if (position > 0 && adapter.getItemViewType(position - 1) == ArticleVideosViewHolder.type) {
                    return
                }
                outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
            }

            SectionHeaderViewHolder.getType(), ExpertPicksSectionHeaderViewHolder.type -> {
                // After a featured player stat, a header's top offset is margin_full minus the
                // divider height. For example, 16 - 1 = 15, which allows for the divider drawn in
                // the header's top edge.
                if(position > 0 && adapter.getItemViewType(position - 1) == FeaturedPlayerStatViewHolder.type) {
                    val margin = parent.context.resources.getDimensionPixelSize(R.dimen.margin_full);
                    outRect.top = margin - divider.intrinsicHeight
                } else {
                    outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.margin_half)
                }
            }

            PollShellViewHolder.type -> {
                // getDimension(...).toInt() truncates, whereas getDimensionPixelSize used
                // elsewhere rounds.
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }

            InlineAdViewHolder.type -> {
                // Only flagged ads change offsets. An unloaded one collapses to zero, and a loaded
                // one gets spacing50 above. Unflagged ads keep the default offsets.
                if(adapter.getItem(position) is InlineAdModel && (adapter.getItem(position) as InlineAdModel).isWilliamHillAd) {
                    if((adapter.getItem(position) as? InlineAdModel)?.isLoaded == false) {
                        outRect.set(0,0,0,0)
                    } else {
                        outRect.set(0, spacing50, 0, 0)
                    }
                }
            }
        }
    }

}
