/*
 * Draws divider lines over the import list and adds a gap above section headers. During layout,
 * getItemOffsets gives every header row except the one at position 0 a top gap of margin_half.
 * After the children are drawn, onDrawOver paints the one divider drawable along the bottom edge
 * of each visible header, description and entry row. Both methods find a row's view type from its
 * adapter position and skip rows that have no position. The same Rect and Drawable are reused for
 * every row, so their bounds only hold within one loop pass.
 */
package com.cydevia.brackets.entry.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.entry.ui.viewholders.BracketFillDescriptionViewHolder
import com.cydevia.brackets.entry.ui.viewholders.BracketFillHeaderViewHolder
import com.cydevia.brackets.entry.ui.viewholders.ImportEntryViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import kotlin.math.roundToInt

class ImportItemDecoration(context: Context): RecyclerView.ItemDecoration() {
    /**
     * Loaded once at construction; a missing drawable fails here instead of at draw time.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line)
            ?: throw IllegalStateException("Unable to load divider")
    /**
     * Scratch rectangle filled by getDecoratedBoundsWithMargins for each child, so drawing
     * allocates nothing per row.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager ?: return

        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val childIndex = layoutManager.getPosition(child)
            // Children that are being removed or animated out report NO_POSITION and get no
            // divider.
            if(childIndex == RecyclerView.NO_POSITION) continue

            val type = adapter.getItemViewType(childIndex)
            if(type == RecyclerView.NO_POSITION) continue

            // Bounds include decoration offsets and margins, so the divider sits below any gap
            // that getItemOffsets added.
            parent.getDecoratedBoundsWithMargins(child, mBounds)

            // Adding the rounded translationY lets the divider follow a row while an item
            // animation slides it.
            val translation = child.translationY.roundToInt()
            val bottom = mBounds.bottom + translation
            // The divider fills the bottom intrinsicHeight pixels of the bounds, e.g. bottom 300,
            // translation 12.4 → 12, bottom 312, height 2 → top 310.
            val top = bottom - divider.intrinsicHeight

            when (type) {
                // Header and description rows get a divider across the child's full width.
                BracketFillHeaderViewHolder.type -> {
                    divider.setBounds(child.left, top, child.right, bottom)
                    divider.draw(canvas)
                }
                BracketFillDescriptionViewHolder.type -> {
                    divider.setBounds(child.left, top, child.right, bottom)
                    divider.draw(canvas)
                }
                ImportEntryViewHolder.type -> {
                    // Entries are indented except for the last visible child
                    if (i < count - 1) {
                        // The indent is read from the application's resources on each draw and
                        // shifts only the divider's left edge.
                        val indent = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.import_entry_indent_margin)
                        divider.setBounds(child.left + indent, top, child.right, bottom)
                        divider.draw(canvas)
                    } else {
                        divider.setBounds(child.left, top, child.right, bottom)
                        divider.draw(canvas)
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val position = manager.getPosition(view)
        // With no adapter the count becomes -1, which the next guard treats as empty.
        val itemCount = parent.adapter?.itemCount ?: -1

        // Positions outside 0..itemCount-1 leave outRect unchanged, so the row gets no offset.
        if (position == RecyclerView.NO_POSITION || itemCount <= 0 || position > itemCount - 1) {
            return
        }

        val type = adapter.getItemViewType(position)

        // The first header gets no gap so the list starts flush; later headers are pushed down by
        // margin_half, truncated to whole pixels.
        if(position != 0 && type == BracketFillHeaderViewHolder.type) {
            outRect.set(0, view.context.resources.getDimension(R.dimen.margin_half).toInt(), 0, 0)
        }
    }
}
