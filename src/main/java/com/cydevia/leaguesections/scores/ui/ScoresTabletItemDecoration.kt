/*
 * Draws divider borders under scoreboard rows in a grid RecyclerView and sets each row's vertical
 * spacing for the tablet layout. onDrawOver walks the visible children and maps each one to its
 * adapter position in the ScoresAdapter's current list. It then looks at the next one or two items
 * to choose between no border, an inverted border around a featured-game call-to-action, or a
 * standard border at a section break. getItemOffsets uses the same list and the neighbouring view
 * types to set top and bottom spacing, and it zeroes horizontal offsets. Both methods index the
 * adapter's list by adapter position.
 */
package com.cydevia.leaguesections.scores.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.northstar.NorthStarViewHolder
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.ScoresAdapter
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.HomeScoresStickyHeader
import com.cydevia.leaguesections.scores.ui.model.ScoreboardEndOfGamesItem
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfCup
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedFootballGame
import com.cydevia.leaguesections.scores.ui.model.featured.ScoreboardFeaturedGameCTA
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cydevia.leaguesections.scores.ui.viewholders.DailyLeadersViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.HomeScoresHeaderHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoreboardEndOfGamesViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresDateHeaderViewHolder
import com.cydevia.leaguesections.scores.ui.viewholders.ScoresStaticLiveVideoHolder
import com.cydevia.leaguesections.scores.ui.viewholders.WeeklyScoresByeTeamHolder
import com.cysario.sclib.R

/**
 * spanCount is the grid's column count. It is used only to make a border stop at the end of the
 * first column.
 */
class ScoresTabletItemDecoration(context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    /**
     * Standard divider. If getDrawable returns null, the let blocks below skip drawing.
     */
    private val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider)
    /**
     * Inverted divider, drawn only under a game row that is followed by a featured-game
     * call-to-action and then another game.
     */
    private val invertedDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider_inverted)

    /**
     * Runs after the children are drawn, so the borders paint on top of the row content.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // This is null when the adapter is not a ScoresAdapter, and then nothing is drawn.
        val list = (parent.adapter as? ScoresAdapter)?.getCurrentList()

        if (list.isNullOrEmpty()) {
            return
        }

        val childCount = parent.childCount
        (0 until childCount).forEach { i ->
            val child = parent.getChildAt(i)
            // Children that are being removed or are not yet bound report NO_POSITION and are
            // skipped.
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) {
                val currentItem = list[position]
                val nextItem = if (list.size > position + 1) list[position + 1] else null
                val nextNextItem = if (list.size > position + 2) list[position + 2] else null
                // This is the next item's view type, or -1 for the last item. For example, with 5
                // items at position 4, 5 > 5 is false, so it gives -1.
                val viewType = if (list.size > position + 1) parent.adapter?.getItemViewType(position + 1)
                        ?: -1 else -1
                // This is the child's column within its row, where 0 is the leftmost. The cast
                // requires GridLayoutManager layout params.
                val marginFix = (child.layoutParams as GridLayoutManager.LayoutParams).spanIndex

                // A missing next item (-1) counts as a section break as well
                val nextItemIsHeader = viewType == -1 || viewType == HomeScoresHeaderHolder.type || viewType == ScoresDateHeaderViewHolder.type || viewType == InlineAdViewHolder.type || viewType == WeeklyScoresByeTeamHolder.type || viewType == NorthStarViewHolder.type

                // End-of-games rows never get a border. The empty branch keeps the later
                // conditions from matching them.
                if (currentItem is ScoreboardEndOfGamesItem) {
                    // Do not draw border under currentItem
                } else if (isGameItemType(currentItem) && nextItem is ScoreboardFeaturedGameCTA && isGameItemType(nextNextItem)) {
                    // The border is inset by borderHeight on both sides and starts borderHeight
                    // above the child's bottom, so it overlaps the row. For example, with
                    // borderHeight 2, intrinsic height 1, bottom 100 and margin 0, it spans 98 to
                    // 101.
                    invertedDrawable?.let { drawable ->
                        val borderHeight = parent.context.resources
                                .getDimensionPixelOffset(R.dimen.full_scoreboard_bg_border_size)
                        val left = parent.paddingLeft + borderHeight
                        val right = parent.width - parent.paddingRight - borderHeight
                        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + layoutParams.bottomMargin - borderHeight
                        val bottom = top + drawable.intrinsicHeight + borderHeight
                        drawable.setBounds(left, top, right, bottom)
                        // The border follows the child's alpha, so it fades with item animations.
                        // A child alpha of 0.5 gives 127.
                        drawable.alpha = (child.alpha * 255F).toInt()
                        drawable.draw(c)
                    }
                } else if (currentItem is ScoreboardFeaturedGameCTA // Featured games
                        || nextItemIsHeader // Next item starts a new section
                        || currentItem is HomeScoresStickyHeader && nextItem !is BaseScoreboardEvent
                        || currentItem is MMAFightCard) {
                    // The standard border spans the padded width, sits right below the child's
                    // bottom margin and is as tall as the drawable's intrinsic height.
                    drawable?.let { drawable ->
                        val left = parent.paddingLeft
                        var right = parent.width - parent.paddingRight

                        // A scoreboard event in the first column just before a section break gets
                        // a border only one column wide. For example, a width of 1200 with
                        // spanCount 3 ends the border at 400. Featured football games keep the
                        // full width.
                        if (marginFix == 0 && nextItemIsHeader && currentItem !is ScoreboardFeaturedFootballGame && currentItem is BaseScoreboardEvent) {
                            right = parent.width / spanCount
                        }
                        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                        val top = child.bottom + layoutParams.bottomMargin
                        val bottom = top + drawable.intrinsicHeight
                        drawable.setBounds(left, top, right, bottom)
                        drawable.alpha = (child.alpha * 255F).toInt()
                        drawable.draw(c)
                    }
                }
            }
        }
    }

    /**
     * Scoreboard events and golf cups count as game rows. Null gives false, so a call-to-action at
     * the end of the list never gets the inverted border.
     */
    private fun isGameItemType(dataItem: Any?): Boolean {
        return dataItem is BaseScoreboardEvent || dataItem is ScoreboardGolfCup
    }

    /**
     * Acts only with a GridLayoutManager. Otherwise outRect is left as it was passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager is GridLayoutManager) {
            val pos = parent.getChildAdapterPosition(view)

            if (pos != RecyclerView.NO_POSITION && parent.adapter != null) {
                // This is the index of the next adapter item, or NO_POSITION for the last one.
                val nextPos = if (pos < parent.adapter!!.itemCount - 1) pos + 1 else RecyclerView.NO_POSITION
                val viewType = parent.adapter!!.getItemViewType(pos)
                val currentItemIsHeader = ScoresItemDecoration.isHeaderType(viewType)

                // Offsets are set only when the adapter is a ScoresAdapter that exposes its list.
                val list: List<IScoresUIDataItem>? = (parent.adapter as? ScoresAdapter)?.getCurrentList()
                if (list != null) {
                    val currentItem = list[pos]
                    val nextItem = if (nextPos != RecyclerView.NO_POSITION) list[nextPos] else null
                    val nextViewType = if (list.size > pos + 1) parent.adapter?.getItemViewType(pos + 1)
                            ?: -1 else -1

                    // spacing_50 serves as both the header's top offset and the bottom gap of a
                    // NorthStar row.
                    val headerTopOffset = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)

                    // The top offset is chosen here by view type, but the draft and daily-leaders
                    // branches below can override it.
                    if (currentItemIsHeader) {
                        outRect.top = headerTopOffset
                    } else if (viewType == ScoreboardEndOfGamesViewHolder.type) {
                        outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_400)
                    } else {
                        outRect.top = 0
                    }

                    // Draft rows always get the small top gap, replacing the value set above. They
                    // get a bottom gap only when a live video row or a scoreboard event follows.
                    if (currentItem is BaseDraftModel) {
                        outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
                        if (nextViewType == ScoresStaticLiveVideoHolder.type || nextItem is BaseScoreboardEvent) {
                            outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.spacing_50)
                        }
                    } else if (DailyLeadersViewHolder.type == viewType) {
                        // Daily leaders rows get a fixed bottom gap. They get a matching top gap
                        // only directly after a draft row. At position 0 there is no previous
                        // item, so no top gap is added.
                        outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
                        // If the previous adapter item is a draft model then add top space
                        val previousItem = if (pos > 0) list[pos - 1] else null
                        if (previousItem is BaseDraftModel) {
                            outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.spacing_75)
                        }
                    } else if (NorthStarViewHolder.type == viewType) {
                        // No bottom space when a header follows
                        if (ScoresItemDecoration.isHeaderType(nextViewType)) {
                            outRect.bottom = 0
                        } else {
                            outRect.bottom = headerTopOffset
                        }
                    } else {
                        // All other rows get no bottom gap.
                        outRect.bottom = 0
                    }

                    // reset
                    outRect.right = 0
                    // Horizontal offsets are always zeroed, so no inset is added between columns.
                    outRect.left = 0
                }
            }
        }
    }
}
