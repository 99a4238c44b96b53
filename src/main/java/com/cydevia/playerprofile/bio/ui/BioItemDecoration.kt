/*
 * Draws dividers over player bio rows and adds bottom spacing under some rows, choosing by adapter
 * view type, where each type is a layout id. In onDrawOver, key stats rows always get a full
 * divider at the bottom, and headshots get one unless key stats follow. A run of bio info rows
 * gets a full divider above its first row, light inset dividers between its rows and a full
 * divider under its last row. getItemOffsets reserves half-margin space that matches the headshot
 * and key stats dividers.
 */
package com.cydevia.playerprofile.bio.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BioItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Full-width divider, resolved once when the decoration is created; a missing drawable makes
     * construction fail with IllegalStateException.
     */
    private val divider = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_three_divider) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Lighter divider, drawn inset by leadingMargin between two consecutive bio info rows.
     */
    private val dividerLight = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.grey_six_divider) ?: throw IllegalStateException("Unable to load preview item decoration light resource")


    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        val leadingMargin = Configuration.getDimenAsPx(parent.context, R.dimen.player_profile_bio_divider_margin)
        var itemPosition: Int
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            // A child without a layout position is skipped because its view type cannot be looked
            // up.
            itemPosition = parent.layoutManager?.getPosition(child) ?: -1
            if (itemPosition == RecyclerView.NO_POSITION) {
                continue
            }
            // based on the type of view we will draw the divider
            when (adapter.getItemViewType(itemPosition)) {
                RecyclerView.NO_POSITION -> {
                    // skip
                }
                R.layout.player_profile_headshot -> {
                    // Looks at the following row; when the headshot is the last row, nextType
                    // stays -1 and the full divider is still drawn.
                    itemPosition++
                    var nextType: Int = -1
                    if (parent.adapter?.itemCount ?: 0 > itemPosition) {
                        nextType = parent.adapter?.getItemViewType(itemPosition) ?: -1
                    }
                    if (nextType != R.layout.player_profile_keystats) {
                        divider.setBounds(0, child.bottom - divider.intrinsicHeight, parent.width, child.bottom)
                        divider.draw(canvas)
                    }
                }
                R.layout.player_profile_keystats -> {
                    divider.setBounds(0, child.bottom - divider.intrinsicHeight, parent.width, child.bottom)
                    divider.draw(canvas)
                }
                R.layout.player_profile_bio_info -> {
                    // Example: bio info rows at positions 3, 4 and 5 with other row types around
                    // them get a full top divider on 3, light inset dividers under 3 and 4, and a
                    // full bottom divider under 5.
                    var previousType = RecyclerView.NO_POSITION
                    if (itemPosition > 0) {
                        previousType = parent.adapter?.getItemViewType(itemPosition - 1) ?: -1
                    }
                    var nextType = RecyclerView.NO_POSITION
                    // The pre-increment moves itemPosition to the next row before it is compared
                    // and looked up.
                    if (parent.adapter?.itemCount ?: 0 > ++itemPosition ) {
                        nextType = parent.adapter?.getItemViewType(itemPosition) ?: -1
                    }
                    // top area + divider
                    if (previousType != R.layout.player_profile_bio_info) {
                        divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                        divider.draw(canvas)
                    }

                    // bottom area + divider
                    if (nextType == R.layout.player_profile_bio_info) {
                        dividerLight.setBounds(leadingMargin, child.bottom - dividerLight.intrinsicHeight, parent.width, child.bottom)
                        dividerLight.draw(canvas)
                    } else {
                        divider.setBounds(0, child.bottom - divider.intrinsicHeight, parent.width, child.bottom)
                        divider.draw(canvas)
                    }

                }
            }
        }


    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // bottom spacing after the headshot and keystats rows
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        var itemPosition = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // No offset is set for a view without a position or with a position outside the adapter's
        // range.
        if (itemPosition == RecyclerView.NO_POSITION || itemCount <= 0 || itemPosition >= itemCount) {
            return
        }
        when (adapter.getItemViewType(itemPosition)) {
            R.layout.player_profile_headshot -> {
                // A headshot gets bottom spacing only when another row follows and that row is not
                // key stats, so a headshot in last place gets no spacing even though onDrawOver
                // still draws its divider.
                itemPosition++
                if (itemPosition < itemCount && adapter.getItemViewType(itemPosition) != R.layout.player_profile_keystats) {
                    outRect.set(0, 0, 0, view.context.resources.getDimension(R.dimen.margin_half).toInt())
                }
            }
            R.layout.player_profile_keystats -> {
                outRect.set(0, 0, 0, view.context.resources.getDimension(R.dimen.margin_half).toInt())
            }
        }
    }

}
