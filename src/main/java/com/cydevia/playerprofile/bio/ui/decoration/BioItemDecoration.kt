/*
 * Draws grey divider lines over bio list rows and adds top spacing to some rows, choosing by each
 * row's adapter view type. onDrawOver walks the attached child views, resolves each one's adapter
 * position through the layout manager and paints the one shared divider drawable at the row's top
 * edge, plus its bottom edge for info rows. getItemOffsets only ever sets a top gap of spacing_75.
 * Both methods skip a view whose position cannot be resolved.
 */
package com.cydevia.playerprofile.bio.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.ui.viewholders.HorizontalVodListViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoHeaderViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoTextViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioInfoViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioProComparisonViewHolder
import com.cydevia.playerprofile.bio.ui.viewholder.BioStatValueViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BioItemDecoration: RecyclerView.ItemDecoration() {

    /**
     * Loaded once from the application-wide context when the decoration is built, and construction
     * throws if the drawable cannot be found. The same instance is reused for every row, so its
     * bounds are set again before each draw.
     */
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        if (parent.adapter != null) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // With no layout manager the position falls back to -1, and such children are
                // skipped.
                val viewPosition = parent.layoutManager?.getPosition(child) ?: -1
                if (viewPosition != -1) {
                    val type = parent.adapter!!.getItemViewType(viewPosition)
                    if (type != -1) {
                        when (type) {
                            BioInfoViewHolder.type -> {
                                // At position 0 the previous type is -1, so a leading info row
                                // always gets a top line. For info rows at positions 3, 4 and 5,
                                // row 3 draws top and bottom, and rows 4 and 5 draw only bottom.
                                val previousViewType =  if (viewPosition > 0 && parent.adapter != null) {
                                    parent.adapter!!.getItemViewType(viewPosition - 1)
                                } else -1

                                // consecutive info rows share a single divider between them
                                if (previousViewType != BioInfoViewHolder.type) {
                                    // The line is drawn inside the row, from its top edge down by
                                    // the drawable's intrinsic height.
                                    divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                                    divider.draw(canvas)
                                }
                                // The bottom line likewise sits inside the row, ending at its
                                // bottom edge.
                                divider.setBounds(0, child.bottom - divider.intrinsicHeight, parent.width, child.bottom)
                                divider.draw(canvas)
                            }
                            // Stat, pro comparison and text rows get only a top line, and any type
                            // not listed here gets none.
                            BioStatValueViewHolder.type -> {
                                divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }
                            BioProComparisonViewHolder.type -> {
                                divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }
                            BioInfoTextViewHolder.type -> {
                                divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                                divider.draw(canvas)
                            }
                        }
                    }
                }
            }
        }
    }
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewPosition = parent.layoutManager?.getPosition(view) ?: -1
        val adapterCount = parent.adapter?.itemCount ?: -1
        // adapterCount is -1 without an adapter, which fails the > 0 test, and the range check
        // keeps getItemViewType within the adapter's items.
        if (viewPosition != -1 && adapterCount > 0 && viewPosition < adapterCount && parent.adapter != null) {
            val adapter = parent.adapter!!
            val type = adapter.getItemViewType(viewPosition)
            when (type) {
                HorizontalVodListViewHolder.type -> {
                    // The dimension is read on every call and truncated to whole pixels by toInt.
                    outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_75).toInt(), 0, 0)
                }
                BioInfoViewHolder.type -> {
                    // An info row gets the gap only when it is the first item, and any other view
                    // type leaves outRect untouched.
                    if (viewPosition == 0) {
                        outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_75).toInt(), 0, 0)
                    }
                }
                BioInfoHeaderViewHolder.type -> {
                    outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_75).toInt(), 0, 0)
                }
            }
        }
    }
}
