/*
 * Decorates the news RecyclerView in three ways: it draws divider lines over items, paints a
 * surface-colored band beneath first-column headline rows, and adds vertical spacing around
 * certain items. Each pass maps a child view to its adapter position and view type, skips
 * positions not yet laid out, and then picks a rule by type. The loaded inline ad and the draft
 * items also check the item object from NewsRecyclerAdapter's list. All drawing reuses one Rect
 * and one divider Drawable, whose bounds are reset before every draw.
 */
package com.cydevia.leaguesections.news.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.northstar.NorthStarViewHolder
import com.cydevia.data.Configuration
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.news.ui.adapters.NewsRecyclerAdapter
import com.cydevia.leaguesections.news.ui.viewholders.isHeadlineViewHolderType
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

/**
 * Causes horizontal dividers to be drawn beneath news items.
 * Also adds padding on the top and bottom of page-takeover-ad news items related to "William Hill".
 */
class NewsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Construction fails at once with IllegalStateException if the divider drawable cannot be
     * resolved, rather than failing later while drawing.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: throw IllegalStateException("Unable to find drawable")
    private val spacing50 = context.resources.getDimension(R.dimen.spacing_50).toInt()
    private val surfacePaint = Paint().apply {
        this.color = ArrowheadThemeUtils.getSurfaceColor(context)
    }
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Don't try drawing decorations over views that don't yet have a child position
            val currentPosition = parent.layoutManager?.getPosition(child) ?: -1
            if (currentPosition == -1) continue
            val viewType = adapter.getItemViewType(currentPosition)

            if (viewType == -1) continue

            parent.getDecoratedBoundsWithMargins(child, mBounds)

            val hmry = viewType == InlineAdViewHolder.type // is this hillmarry viewType
            val newsAdapter = adapter as? NewsRecyclerAdapter
            val hillMarryAd = newsAdapter?.getNewsList()?.get(currentPosition) as? InlineAdModel // Simple Downcast on Newslist item
            // Two conditions must both hold: the view type must be the inline ad type, and the
            // list item at this position must be an InlineAdModel with both checked flags true.
            // Otherwise the type-based rules below apply.
            if (hmry && hillMarryAd?.let { it.isWilliamHillAd && it.isLoaded } == true) {
                // HillMarry is active? Draw dividers inset from the top & bottom of this view.
                if (child.measuredHeight == 0) continue
                val amt = parent.context.resources.getDimension(R.dimen.spacing_50).toInt()
                // The top line is inset by the spacing. With top 100, spacing 8 and a 2-pixel
                // divider, it spans 108 to 110. With bottom 300, the bottom line spans 290 to 292.
                divider.setBounds(
                        parent.left,
                        mBounds.top + amt,
                        parent.right,
                        mBounds.top + divider.intrinsicHeight + amt
                )
                divider.draw(canvas)
                divider.setBounds(
                        parent.left,
                        mBounds.bottom - divider.intrinsicHeight - amt,
                        parent.right,
                        mBounds.bottom - amt
                )
                divider.draw(canvas)
            } else if (viewType == R.layout.news_headline_v2) {
                // On tablets the line spans only the child's own width, so neighbouring columns
                // get separate dividers. On phones it spans the full parent width.
                if (Configuration.isTabletLayout(parent.context)) {
                    divider.setBounds(child.left, mBounds.bottom - divider.intrinsicHeight, child.right, mBounds.bottom)
                    divider.draw(canvas)
                } else {
                    divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                    divider.draw(canvas)
                }
            } else if (viewType == R.layout.news_list_inline_video_v2) {
                // divider under inline-video
                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                divider.draw(canvas)
            } else if (isHeadlineViewHolderType(viewType)) {
                // divider under headline card
                divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
                divider.draw(canvas)
            }
            // Vertical divider on the right of first-column headline views in tablet layout
            if (Configuration.isTabletLayout(parent.context) && isHeadlineViewHolderType(viewType) && mBounds.left == 0) {
                divider.setBounds(mBounds.right - divider.intrinsicWidth, mBounds.top, mBounds.right, mBounds.bottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Runs before the children are drawn, so the rectangle painted here sits behind the item
     * views. It needs a GridLayoutManager for span indices and draws nothing otherwise.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = gridLayoutManager.getPosition(child)

            if (position == -1 || position >= adapter.itemCount) continue
            val viewType = adapter.getItemViewType(position)
            if (viewType == -1) continue
            if (isHeadlineViewHolderType(viewType) &&
                    gridLayoutManager.spanSizeLookup.getSpanIndex(position, gridLayoutManager.spanCount) == 0) {
                // Fill the row behind first-column headline views with the surface color.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Widening the rectangle to the parent's right edge fills the whole row with the
                // surface color, including the space beside the first column.
                mBounds.right = parent.right
                c.drawRect(mBounds, surfacePaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = gridLayoutManager.getPosition(view)
        val count = parent.adapter?.itemCount ?: -1

        if (position == -1 || count <= 0 || position > count - 1) return

        val viewType = adapter.getItemViewType(position)
        val newsAdapter = adapter as? NewsRecyclerAdapter
        val item = newsAdapter?.getNewsList()?.get(position)
        val hmry = viewType == InlineAdViewHolder.type // is this hillmarry viewType
        val hillMarryAd = item as? InlineAdModel
        // Each branch replaces all four sides of outRect, so matching items get only top or bottom
        // spacing of spacing50 and no horizontal offset.
        if (hmry && hillMarryAd?.let { it.isWilliamHillAd && it.isLoaded } == true) {
            // An ad view that has not yet been measured gets no spacing, the same check onDrawOver
            // makes before drawing its dividers.
            if (view.measuredHeight == 0) return
            addOffsetAboveAndBelow(outRect)
        } else if (viewType == NorthStarViewHolder.type) {
            addOffsetBelow(outRect) // spacing at bottom
            return
        } else if (item is BaseDraftModel) {
            // A draft item at the very top of the list also gets space above it. Draft items
            // further down get space only below.
            if (position == 0) {
                addOffsetAboveAndBelow(outRect)
                return
            }
            addOffsetBelow(outRect) // spacing at bottom
        }
    }


    private fun addOffsetAboveAndBelow(outRect: Rect) {
        outRect.set(0, spacing50, 0, spacing50)
    }

    private fun addOffsetBelow(outRect: Rect) {
        outRect.set(0, 0, 0, spacing50)
    }
}
