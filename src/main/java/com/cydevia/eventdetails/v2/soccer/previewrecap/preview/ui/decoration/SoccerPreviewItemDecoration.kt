/*
 * Draws divider lines and sets extra spacing for the rows of a soccer preview list that uses
 * SoccerPreviewAdapter, choosing what to do from each row's view type and, for inline ads, from
 * the ad model's flags. getItemOffsets adds space above headers, promos, polls and loaded flagged
 * ads. onDrawOver then walks the attached children after they have drawn, skips some rows, and
 * paints either full-width or inset dividers. For totals and flagged ads it also changes the
 * child's padding during drawing. Both passes do nothing unless the RecyclerView's adapter is a
 * SoccerPreviewAdapter.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.decoration

import android.content.Context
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
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.SpreadItemViewHolder
import com.cydevia.eventdetails.v2.game.odds.ui.viewholders.TotalItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders.ExpertPicksSportslineLinkItemViewHolder
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.viewholders.UpcomingEventPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.soccer.common.ui.viewholder.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.viewholder.MatchDetailsViewHolder
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.SoccerPreviewAdapter
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.viewholder.MatchDetailsWatchLiveViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsGroupViewHolder
import com.cydevia.eventdetails.v2.soccer.standings.ui.viewholder.SoccerStandingsTeamViewHolder
import com.cydevia.polls.ui.viewholders.PollShellViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class SoccerPreviewItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
	/**
	 * Resolved once at construction, and throws right away if the drawable can't be loaded, so the
	 * draw code never has to handle a missing divider.
	 */
	private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider) ?: throw IllegalStateException("Unable to load soccer preview item decoration resource")
	/**
	 * Reusable scratch rect filled by getDecoratedBoundsWithMargins before each divider is placed,
	 * so no Rect is allocated per child per frame.
	 */
	private val mBounds: Rect = Rect()
	/**
	 * Read from the SportCaster singleton's resources at construction, so that instance must exist
	 * before this decoration is built.
	 */
	private val spacing100: Int = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.spacing_100)
	private val spacing50: Int = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.spacing_50)
	private val williamHillInlineAdDefaultBottomPadding: Int = SportCaster.instance.resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_padding)

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		val layoutManager = parent.layoutManager ?: return
		val adapter = (parent.adapter as? SoccerPreviewAdapter) ?: return

		val childCount = parent.childCount
		for (i in 0 until childCount) {
			val child = parent.getChildAt(i)
			// Positions come from the layout manager for the child as it is laid out, and views
			// with no position (for example while being removed) are skipped.
			val adapterPosition = layoutManager.getPosition(child)
			if (adapterPosition == RecyclerView.NO_POSITION)
				continue

			// The last item has no successor, so -1 is used, which matches none of the types
			// compared below.
			val nextViewType = if (adapterPosition < adapter.itemCount - 1) adapter.getItemViewType(adapterPosition + 1) else -1
			val viewType = adapter.getItemViewType(adapterPosition)

			// These rows get no decoration at all; match details is skipped only when a watch-live
			// row comes right after it, which leaves the divider to the row below.
			if (viewType == GametrackerAttributionViewHolder.type || (viewType == MatchDetailsViewHolder.type && nextViewType == MatchDetailsWatchLiveViewHolder.type) ||
					viewType == SoccerStandingsGroupViewHolder.getType()) {
				continue
			}

			// The size check guards the list lookup; only ads whose model reports the flag as
			// false are skipped here, while a model that can't be cast falls through and then
			// matches no drawing branch.
			if (viewType == InlineAdViewHolder.type && adapter.currentList.size > adapterPosition) {
				val adModel = adapter.currentList[adapterPosition] as? InlineAdModel
				if (adModel?.isWilliamHillAd == false) {
					continue
				}
			}

			// special cases
			if (viewType == OddsHeaderViewHolder.type || viewType == FuboPromoViewHolder.type) {
				// The band starts at the child's top edge and extends down by the divider's
				// intrinsic height, so it overlays the top of the row.
				val bottom = child.top
				val top = bottom + divider.intrinsicHeight
				divider.setBounds(parent.left, bottom, parent.right, top)
				divider.draw(canvas)
			}

			// On small-screen layouts these odds rows also get a full-width line under them, in
			// addition to anything drawn above.
			if ((viewType == SpreadItemViewHolder.type || viewType == MoneylineItemViewHolder.type || viewType == OddsHeaderViewHolder.type) && Configuration.isSmallScreenLayout()) {
				drawDividerBeneath(child, parent, canvas)
			}

			// default
			if (viewType != -1 && viewType != SectionHeaderViewHolder.type &&
					viewType != ExpertPicksSectionHeaderViewHolder.type &&
					viewType != OddsHeaderViewHolder.type && viewType != SpreadItemViewHolder.type &&
					viewType != MoneylineItemViewHolder.type && viewType != TotalItemViewHolder.type &&
					viewType != InlineAdViewHolder.type && viewType != SoccerStandingsTeamViewHolder.getType()) {
				parent.getDecoratedBoundsWithMargins(child, mBounds)

				// The bottom edge sits at the decorated bottom (margins plus offsets) shifted by
				// translationY, so the line moves with the row during item animations.
				val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
				val top: Int = bottom - divider.intrinsicHeight
				divider.setBounds(parent.left, top, parent.right, bottom)
				divider.draw(canvas)
			} else if (viewType == TotalItemViewHolder.type) {
				// Padding is changed here in the draw pass, so it applies from the next layout on;
				// the divider is then placed at the decorated bottom.
				child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, spacing100)
				drawDividerBeneath(child, parent, canvas)
			} else if (viewType == InlineAdViewHolder.type && adapter.currentList.size > adapterPosition) {
				val adModel = adapter.currentList[adapterPosition] as? InlineAdModel
				if (adModel?.isWilliamHillAd == true) {
					// no content height yet: fall back to the default padding
					if (child.measuredHeight - child.paddingTop - child.paddingBottom <= 0) {
						child.setPadding(child.paddingLeft, williamHillInlineAdDefaultBottomPadding, child.paddingRight, williamHillInlineAdDefaultBottomPadding)
					} else {
						val moduleModel = adapter.currentList[adapterPosition] as? InlineAdModel
						// keep the default padding until the ad is loaded
						if (moduleModel?.isLoaded == false) {
							// Unloaded ads keep the default padding and get no divider;
							// getItemOffsets also gives them zero offsets.
							child.setPadding(child.paddingLeft, williamHillInlineAdDefaultBottomPadding, child.paddingRight, williamHillInlineAdDefaultBottomPadding)
						} else {
							child.setPadding(child.paddingLeft, spacing100, child.paddingRight, spacing100)
							drawDividerBeneath(child, parent, canvas)
						}
					}
				}
			} else if (viewType == SoccerStandingsTeamViewHolder.getType() && nextViewType == SoccerStandingsTeamViewHolder.getType()) {
				// inset divider between consecutive standings rows
				parent.getDecoratedBoundsWithMargins(child, mBounds)
				// The line is inset by spacing100 on both sides; for example, with the parent
				// spanning 0 to 1080 and spacing100 at 16, it runs from 16 to 1064. It is drawn
				// only when the next row is also a team row, so the last row of a run has none.
				val dividerStart = parent.left + spacing100
				val dividerEnd = parent.right - spacing100
				val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
				val top: Int = bottom - divider.intrinsicHeight
				divider.setBounds(dividerStart, top, dividerEnd, bottom)
				divider.draw(canvas)
			}
		}
	}

	/**
	 * Shared by the small-screen odds rows, totals and loaded flagged ads. It draws a full-width
	 * line whose bottom edge is the row's decorated bottom plus translationY.
	 */
	private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas) {
		parent.getDecoratedBoundsWithMargins(child, mBounds)
		val bottom: Int = mBounds.bottom + child.translationY.roundToInt()
		val top: Int = bottom - divider.intrinsicHeight
		divider.setBounds(parent.left, top, parent.right, bottom)
		divider.draw(canvas)
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// The base call clears outRect, so every type not matched below gets zero offsets.
		super.getItemOffsets(outRect, view, parent, state)

		val adapter = parent.adapter as? SoccerPreviewAdapter
		if (adapter != null) {
			val adapterPosition = parent.getChildAdapterPosition(view)
			if (adapterPosition != RecyclerView.NO_POSITION) {
				val viewType: Int = adapter.getItemViewType(adapterPosition)
				when (viewType) {
					UpcomingEventPromoViewHolder.type,
					SectionHeaderViewHolder.type,
					ExpertPicksSectionHeaderViewHolder.type,
					FuboPromoViewHolder.type,
					ExpertPicksSportslineLinkItemViewHolder.type,
					PollShellViewHolder.type,
					OddsHeaderViewHolder.type -> {
						// This reads the same dimension as spacing50 but through the parent's
						// context on every call.
						outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
					}

					InlineAdViewHolder.type -> {
						val adModel = adapter.currentList[adapterPosition] as? InlineAdModel
						if (adModel?.isWilliamHillAd == true) {
							val inlineAdModel: InlineAdModel? = adapter.currentList[adapterPosition] as? InlineAdModel
							// An unloaded flagged ad takes no extra space; once loaded it gets
							// spacing50 above. Ads without the flag keep the cleared zero offsets.
							if (inlineAdModel?.isLoaded == false) {
								outRect.set(0, 0, 0, 0)
							} else {
								outRect.set(0, spacing50, 0, 0)
							}
						}
					}
				}
			}
		}
	}
}
