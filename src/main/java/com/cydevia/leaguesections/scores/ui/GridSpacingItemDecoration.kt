/*
 * Sets vertical spacing and draws divider drawables for a grid RecyclerView whose adapter is a
 * ScoresAdapter. getItemOffsets adds top space before section-starting view types and
 * end-of-games, and bottom space after promo and daily-leaders items. onDrawOver walks the visible
 * children and reads each item plus the next two from the adapter's current list. It picks an
 * inverted border for an event-CTA-event run, a plain divider (clipped to one column for
 * left-column events), or nothing. Each divider's alpha follows its child's alpha, so dividers
 * fade with item animations.
 */
package com.cydevia.leaguesections.scores.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.leaguesections.scores.ScoresAdapter
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedFootballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.leaguesections.scores.ui.viewholders.DailyLeadersViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.HomeScoresHeaderHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoreboardEndOfGamesViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresDateHeaderViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.WeeklyScoresByeTeamHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * mSpanCount should match the grid's span count, since it sets the clipped width of left-column
 * dividers.
 */
class GridSpacingItemDecoration(private val mSpanCount: Int) : RecyclerView.ItemDecoration() {
    private val drawable: Drawable?
    private val invertedDrawable: Drawable?

    init {
        // Both drawables are loaded once here. If either is null, the border that uses it is
        // simply not drawn.
        drawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.arrowhead_app_border_divider)
        invertedDrawable = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.arrowhead_app_border_divider_inverted)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        val scoresAdapter = adapter as? ScoresAdapter
        val items = scoresAdapter?.getCurrentList()
        // With a different adapter type or an empty list, nothing is drawn.
        if (items.isNullOrEmpty()) {
            return
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) {
                continue//View is being added/removed. Bail out.
            }
            // Assumes the current list is indexed by the same positions getChildAdapterPosition
            // returns.
            val item = items[pos]
            val nextItem = if (items.size > pos + 1) items[pos + 1] else null
            val nextNextItem = if (items.size > pos + 2) items[pos + 2] else null
            // INVALID_TYPE marks the last item, which always counts as needing a full-width
            // border.
            val nextViewType = if (items.size > pos + 1) (adapter as ScoresAdapter).getItemViewType(pos + 1) else RecyclerView.INVALID_TYPE
            // A spanIndex of 0 means the child sits in the leftmost column.
            val spanIndex = (child.layoutParams as GridLayoutManager.LayoutParams).spanIndex

            var showFullWidthBorder = false
            // Full width applies when the next item starts a new section (header, date, ad, bye
            // team or promo), when the list ends, or after end-of-games.
            if (nextViewType == RecyclerView.INVALID_TYPE
                    || nextViewType == HomeScoresHeaderHolder.type
                    || nextViewType == ScoresDateHeaderViewHolder.type
                    || nextViewType == InlineAdViewHolder.type
                    || nextViewType == WeeklyScoresByeTeamHolder.type
                    || nextViewType == R.layout.scores_northstar_promo || item is ScoreboardEndOfGamesItem) {
                showFullWidthBorder = true
            }

            // End-of-games items never get a divider, even though they set showFullWidthBorder.
            if (item is ScoreboardEndOfGamesItem) {
                continue
            }
            // The inverted drawable is inset by borderBuffer on each side and starts borderBuffer
            // above the child's bottom edge, with its height grown by the same amount. For
            // example, with buffer 4 and bottom 500, it spans y from 496 to 500 plus the intrinsic
            // height.
            if (item is BaseScoreboardEvent && nextItem is ScoreboardFeaturedGameCTA && nextNextItem is BaseScoreboardEvent) {
                invertedDrawable?.let {
                    val borderBuffer = parent.context.resources.getDimensionPixelOffset(R.dimen.full_scoreboard_bg_border_size)
                    val left: Int = parent.paddingLeft + borderBuffer
                    val right: Int = parent.width - parent.paddingRight - borderBuffer
                    val top: Int = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin - borderBuffer
                    it.setBounds(left, top, right, top + it.intrinsicHeight + borderBuffer)
                    it.alpha = (child.alpha * 255f).toInt()
                    it.draw(c)

                }
            } else if (item is ScoreboardFeaturedGameCTA || showFullWidthBorder || (item is HomeScoresStickyHeader && nextItem !is BaseScoreboardEvent)) {
                // This plain divider is used for a CTA, for the full-width case, or for a sticky
                // header not followed by an event.
                drawable?.let {
                    val left: Int = parent.paddingLeft
                    var right: Int = parent.width - parent.paddingRight
                    // Only left-column, non-featured event rows are clipped. For example, with
                    // width 1080 and span 2, right becomes 540, so the divider covers only the
                    // first column.
                    if (spanIndex == 0
                            && showFullWidthBorder
                            && item !is ScoreboardFeaturedFootballGame
                            && item is BaseScoreboardEvent) {
                        //left side; so only show up to 1/spanCount of the width of the recycler view
                        right = parent.width / mSpanCount
                    }
                    val top: Int = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                    it.setBounds(left, top, right, top + it.intrinsicHeight)
                    // Maps child alpha from 0–1 onto 0–255; for example, 0.5 gives 127.
                    it.alpha = (child.alpha * 255f).toInt()
                    it.draw(c)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager
        // No offsets are applied unless a GridLayoutManager is used.
        if (manager !is GridLayoutManager) {
            return
        }
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            //View is being added/removed. Bail out.
            return
        }
        val adapter = parent.adapter ?: return
        val type = adapter.getItemViewType(pos)

        var spanExtraSpacing = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)

        val startsSection = type == HomeScoresHeaderHolder.type
                || type == ScoresDateHeaderViewHolder.type
                || type == InlineAdViewHolder.type
                || type == R.layout.scores_northstar_promo

        // Section starts get spacing_50 on top and end-of-games gets spacing_400; every other type
        // gets 0.
        outRect.top = if (startsSection) spanExtraSpacing else if (type == ScoreboardEndOfGamesViewHolder.type) view.context.resources.getDimensionPixelSize(R.dimen.spacing_400) else 0

        // The variable is reused for the bottom, so it is reset to give other types no bottom
        // space.
        spanExtraSpacing = 0

        if (type == R.layout.scores_northstar_promo) {
            spanExtraSpacing = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
        } else if (type == DailyLeadersViewHolder.type) {
            spanExtraSpacing = view.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
        }

        outRect.bottom = spanExtraSpacing

        // No horizontal offset is added for any type.
        outRect.left = 0
        outRect.right = 0
    }

}
