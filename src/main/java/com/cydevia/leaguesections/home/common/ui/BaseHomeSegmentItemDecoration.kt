/*
 * Provides shared helpers for home-segment RecyclerView item decorations: one divider drawable
 * loaded at construction, a check for which view types share the feed divider, a test for whether
 * an inline ad has loaded, and a bounds-checked lookup of a position's view type.
 * drawBottomDivider first writes the child's decorated bounds into the reusable mBounds rectangle
 * and then draws the divider along the bottom of that rectangle. After that call, mBounds still
 * holds the bounds of the last child drawn.
 */
package com.cydevia.leaguesections.home.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.viewholders.isDraftViewHolderType
import com.cydevia.leaguesections.home.common.ui.viewholder.GraphicsCardViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.HeadlineWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.InlineVideoWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerWithGTHudPreEventViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.LiveBlogContainerWithGTHudViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.PhotoTweetViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrImageViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrMixedMediaViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.SprinklrVideoViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.TextTweetViewHolder
import com.cydevia.leaguesections.home.common.ui.viewholder.VideoTweetViewHolder
import com.cysario.sclib.R

abstract class BaseHomeSegmentItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Scratch rectangle shared by the draw helpers here and in subclasses; its contents are valid
     * only right after getDecoratedBoundsWithMargins fills it.
     */
    protected val mBounds = Rect()
    protected val divider: Drawable

    /**
     * True for headlines, inline videos, live blogs, tweets, graphics cards, Sprinklr posts and
     * draft types, including the GTHud variants; some kinds are matched through helper predicates
     * that may accept several type ids.
     */
    protected fun isSharedFeedDividerType(viewType: Int): Boolean {
        return (viewType == HeadlineViewHolder.type ||
                InlineVideoViewHolder.isInlineVideoType(viewType) ||
                InlineVideoWithGTHudPreEventViewHolder.isInlineVideoType(viewType) ||
                InlineVideoWithGTHudViewHolder.isInlineVideoType(viewType) ||
                viewType == LiveBlogContainerViewHolder.type ||
                viewType == LiveBlogContainerWithGTHudPreEventViewHolder.type ||
                viewType == LiveBlogContainerWithGTHudViewHolder.type ||
                viewType == TextTweetViewHolder.type ||
                viewType == PhotoTweetViewHolder.typeLandscape ||
                viewType == PhotoTweetViewHolder.typePortrait ||
                viewType == VideoTweetViewHolder.typeLandscape ||
                viewType == VideoTweetViewHolder.typePortrait ||
                viewType == GraphicsCardViewHolder.type ||
                viewType == HeadlineWithGTHudViewHolder.type ||
                viewType == HeadlineWithGTHudPreEventViewHolder.type ||
                viewType == SprinklrImageViewHolder.type ||
                SprinklrVideoViewHolder.isSprinklrVideoType(viewType) ||
                viewType == SprinklrMixedMediaViewHolder.type ||
                viewType.isDraftViewHolderType()
                )
    }

    protected fun isLoadedAd(viewType: Int, child: View): Boolean {
        // An ad row with a measured height of zero counts as not loaded, even though its type
        // matches.
        return viewType == InlineAdViewHolder.type && child.measuredHeight > 0
    }

    protected fun drawBottomDivider(canvas: Canvas, parent: RecyclerView, child: View) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        // Example: a decorated bottom of 500 and an intrinsic height of 2 give a strip from 498 to
        // 500, inside the row's bounds and running from the parent's left edge to its right edge.
        divider.setBounds(parent.left, mBounds.bottom - divider.intrinsicHeight, parent.right, mBounds.bottom)
        divider.draw(canvas)
    }

    protected fun getViewTypeForPosition(parent: RecyclerView, position: Int): Int? {
        // Returns null when there is no adapter, when the position is outside 0 until itemCount
        // (such as -1 or itemCount itself), or when the adapter reports INVALID_TYPE. This lets
        // callers look up the rows next to the first and last rows.
        parent.adapter?.let { adapter ->
            if (position >= 0 && position < adapter.itemCount) {
                val type = adapter.getItemViewType(position)
                if (type != RecyclerView.INVALID_TYPE) {
                    return type
                }
            }
        }
        return null
    }

    init {
        // Failing here means the helpers can use divider without null checks; a missing resource
        // throws during construction.
        divider = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider)
                ?: throw IllegalStateException("Unable to find drawable")
    }
}
