/*
 * Decorates a linear news list of headlines, tent-pole buttons, segment controls and scoreboards,
 * choosing what to do for each visible child by its own view type and its neighbours' types.
 * onDrawOver draws an inset divider below a headline that is followed by another headline.
 * getItemOffsets adds top space above the first button of a run of consecutive buttons, and bottom
 * space below a segment control followed by headline or score content. onDraw fills the decorated
 * bounds of those same two kinds of item with the surface colour, and those bounds include the
 * added space. onDraw and getItemOffsets apply the same conditions, so any change to one must be
 * copied to the other.
 */
package com.cydevia.leaguesections.news.tentpole.ui.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleDeepLinkButtonViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleScoresListViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSegmentControlViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBaseballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardBasketballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardFootballViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardHockeyViewHolder
import com.cydevia.leaguesections.news.tentpole.ui.viewholder.TentPoleSingleScoreboardSoccerViewHolder
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

class UnthemedTentPoleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Construction fails at once if the divider drawable cannot be loaded, so the drawing methods
     * never deal with a null divider.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
        ?: throw IllegalStateException("Unable to find drawable")

    /**
     * Dimension resources are truncated to whole pixels for use in Rect and drawable bounds.
     */
    private val spacing100 = context.resources.getDimension(R.dimen.spacing_100).toInt()
    private val spacing50 = context.resources.getDimension(R.dimen.spacing_50).toInt()
    private val tentPoleButtonExtraSpacing = context.resources.getDimension(R.dimen.tentpole_button_extra_spacing).toInt()
    private val surfacePaint = Paint().apply { color = ArrowheadThemeUtils.getSurfaceColor(context) }
    /**
     * One Rect is reused for every child on every pass, which avoids allocating a new one while
     * drawing each frame.
     */
    private val mBounds = Rect()

    /**
     * Runs after the children are drawn, so dividers appear on top of item content. Unlike the
     * other two methods, it works with any layout manager.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Children with no adapter position, or a missing layout manager, are skipped.
            val curItemIndex = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (curItemIndex == RecyclerView.NO_POSITION) continue

            val curItem = adapter.getItemViewType(curItemIndex)
            // The last item has no next item and gets INVALID_TYPE, so the final headline in the
            // list never gets a divider.
            val nextItem = if (curItemIndex + 1 < adapter.itemCount) adapter.getItemViewType(curItemIndex + 1) else RecyclerView.INVALID_TYPE

            when {
                curItem == RecyclerView.INVALID_TYPE -> continue
                curItem == R.layout.news_headline_v2 && nextItem == R.layout.news_headline_v2 -> {
                    // Divider between two consecutive headlines
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    // The divider sits inside the bottom edge of the decorated bounds and is inset
                    // by spacing100 on each side. For example, with spacing100 of 16 and a parent
                    // spanning 0 to 1080, it runs from 16 to 1064.
                    divider.setBounds(parent.left + spacing100, mBounds.bottom - divider.intrinsicHeight, parent.right - spacing100, mBounds.bottom)
                    divider.draw(canvas)
                }
            }
        }
    }

    /**
     * Runs before the children are drawn, so the surface fill shows only behind items and in the
     * offset space around them.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val curItemIndex = layoutManager.getPosition(child)
            if (curItemIndex == RecyclerView.NO_POSITION) continue

            val curItem = adapter.getItemViewType(curItemIndex)
            if (curItem == RecyclerView.INVALID_TYPE) continue

            when {
                // In a run of button types such as [headline, button, button], only the button at
                // index 1 gets the fill. Because getDecoratedBoundsWithMargins includes the top
                // offset, the fill also covers that extra space.
                curItem == TentPoleDeepLinkButtonViewHolder.type -> {
                    // Only draw if prior item is not a button
                    val prevItem = if (curItemIndex - 1 >= 0) adapter.getItemViewType(curItemIndex - 1) else RecyclerView.INVALID_TYPE
                    if (prevItem != TentPoleDeepLinkButtonViewHolder.type) {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        c.drawRect(mBounds, surfacePaint)
                    }
                }
                curItem == TentPoleSegmentControlViewHolder.type -> {
                    // Only draw if next item is draw-able
                    val nextItem = if (curItemIndex + 1 >= 0 && curItemIndex + 1 < adapter.itemCount) adapter.getItemViewType(curItemIndex + 1) else RecyclerView.INVALID_TYPE
                    // Any other next type, including INVALID_TYPE for a segment control at the end
                    // of the list, leaves it unfilled.
                    when (nextItem) {
                        R.layout.news_headline_v2,
                        TentPoleScoresListViewHolder.type,
                        TentPoleSingleScoreboardFootballViewHolder.type,
                        TentPoleSingleScoreboardBasketballViewHolder.type,
                        TentPoleSingleScoreboardBaseballViewHolder.type,
                        TentPoleSingleScoreboardHockeyViewHolder.type,
                        TentPoleSingleScoreboardSoccerViewHolder.type -> {
                            parent.getDecoratedBoundsWithMargins(child, mBounds)
                            c.drawRect(mBounds, surfacePaint)
                        }
                    }
                }
            }
        }
    }

    /**
     * When no case matches, outRect is left unchanged, so the item gets no extra offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val adapter = parent.adapter ?: return

        val curItemIndex = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: RecyclerView.NO_ID.toInt()
        // Skips views with no position and positions outside the adapter's current item count.
        if (curItemIndex == RecyclerView.NO_POSITION || itemCount <= 0 || curItemIndex > itemCount - 1) return

        val curItem = adapter.getItemViewType(curItemIndex)
        when {
            curItem == TentPoleDeepLinkButtonViewHolder.type -> {
                val prevItem = if (curItemIndex - 1 >= 0) adapter.getItemViewType(curItemIndex - 1) else RecyclerView.INVALID_TYPE
                if (prevItem != TentPoleDeepLinkButtonViewHolder.type) {
                    // Top offset for the first button of a group
                    outRect.set(0, tentPoleButtonExtraSpacing, 0, 0)
                }
            }
            // Applies the same next-type list as onDraw, so the bottom spacing50 gap is added
            // exactly when the segment control is also filled.
            curItem == TentPoleSegmentControlViewHolder.type -> {
                val nextItem = if (curItemIndex + 1 >= 0 && curItemIndex + 1 < adapter.itemCount) adapter.getItemViewType(curItemIndex + 1) else RecyclerView.INVALID_TYPE
                when (nextItem) {
                    R.layout.news_headline_v2,
                    TentPoleScoresListViewHolder.type,
                    TentPoleSingleScoreboardFootballViewHolder.type,
                    TentPoleSingleScoreboardBasketballViewHolder.type,
                    TentPoleSingleScoreboardBaseballViewHolder.type,
                    TentPoleSingleScoreboardHockeyViewHolder.type,
                    TentPoleSingleScoreboardSoccerViewHolder.type -> {
                        // Bottom offset below the segment control when followed by content
                        outRect.set(0, 0, 0, spacing50)
                    }
                }
            }
        }
    }
}
