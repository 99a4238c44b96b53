/*
 * Shows the selected teams in a RecyclerView and pads the list with EmptyTile placeholders until
 * it holds as many tiles as fit across the view's measured width. onFinishInflate inflates the
 * binding, attaches the adapter and registers dataObserver. A one-shot global layout listener then
 * sets trayHeight and minItems and re-submits the current teams. dataObserver reacts to inserts
 * and removals by scrolling, and blocks touches with touchEater while any placeholder remains.
 * setSelectedTeams calls made before that first layout see a minItems of 0, so they add no
 * placeholders.
 */
package com.cydevia.ftue.bottomtray.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ftue.bottomtray.ui.adapter.FollowedTeamsAdapter
import com.cydevia.ftue.bottomtray.ui.decoration.BottomTrayItemDecoration
import com.cydevia.ftue.bottomtray.ui.model.EmptyTile
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FtueBaseBottomTrayBinding

abstract class BaseBottomTray @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until onFinishInflate, and every use goes through safe calls, so earlier calls
     * simply do nothing.
     */
    var binding: FtueBaseBottomTrayBinding? = null
    val adapter = FollowedTeamsAdapter()
    /**
     * Stays 0 until the first layout with a nonzero height, so setSelectedTeams adds no
     * placeholders before then.
     */
    private var minItems: Int = 0
    // Consumes all touches so the list can't be scrolled while empty tiles are shown
    private val touchEater = View.OnTouchListener { _, _ -> true }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (adapter.hasTeamTiles()) {
                binding?.recyclerView?.visibility = View.VISIBLE
                // Posting runs the scroll and the touch-listener change in a later message on the
                // view's queue, after this insert has been dispatched.
                binding?.recyclerView?.post {
                    val hasEmptyTiles = adapter.hasEmptyTiles()
                    // With placeholders present it scrolls to the start; otherwise it scrolls to
                    // the last item, for example index 4 when 5 teams fill the list.
                    binding?.recyclerView?.smoothScrollToPosition(
                        if (hasEmptyTiles) 0 else adapter.currentList.size - 1
                    )
                    binding?.recyclerView?.setOnTouchListener(if (hasEmptyTiles) touchEater else null)
                }
            }
        }

        // Only acts when placeholders remain after the removal, scrolling back to the start and
        // blocking touches again.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            binding?.recyclerView?.post {
                if (adapter.hasEmptyTiles()) {
                    binding?.recyclerView?.smoothScrollToPosition(0)
                    binding?.recyclerView?.setOnTouchListener(touchEater)
                }
            }
        }
    }

    /**
     * Set once, from the first layout pass with a nonzero measured height; it reads 0 before that.
     */
    var trayHeight = 0

    init {
        isClickable = true
        isFocusable = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = FtueBaseBottomTrayBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(ArrowheadThemeUtils.getSurfaceColor(context))
        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.ftue_bottom_margin))

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes with zero height are ignored, and the listener stays registered
                // until a pass has a height.
                if (measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    trayHeight = measuredHeight
                    val tileSize = resources.getDimensionPixelSize(R.dimen.ftue_bottom_tray_tile_size)
                    // Integer division drops any partial tile: a 1080 px width with 200 px tiles
                    // gives 5.
                    minItems = measuredWidth / tileSize
                    // Re-submits only the team items, dropping any old placeholders, so the list
                    // is padded again to the new minItems.
                    setSelectedTeams(adapter.currentList.filterIsInstance<FtueTeam>())
                }
            }
        })
        binding?.recyclerView?.addItemDecoration(BottomTrayItemDecoration())
        binding?.recyclerView?.adapter = adapter
        adapter.registerAdapterDataObserver(dataObserver)
    }

    /**
     * Observers added here are notified alongside dataObserver.
     */
    fun addDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.registerAdapterDataObserver(observer)
    }

    open fun setSelectedTeams(teams: List<FtueTeam>) {
        val list = mutableListOf<FollowedTeamsAdapter.IBottomTrayItem>()
        list.addAll(teams)

        // Only add if selected list is smaller than min
        if (list.size < minItems) {
            // For example, minItems 5 with 2 teams adds 3 EmptyTile items; with 5 or more teams
            // none are added.
            val tilesNeeded = minItems - list.size
            repeat(tilesNeeded) {
                list.add(EmptyTile())
            }
        }
        // The list is diffed against currentList, and dataObserver then receives the resulting
        // insert and remove notifications.
        adapter.setItems(list)
    }
}
