/*
 * Hosts two horizontally scrolling filter rows in a MotionLayout. It switches between a state with
 * only the top row and a state that shows both rows. Callers supply an adapter for each row. The
 * show, hide and toggle calls start MotionLayout transitions. A flag remembers which state was
 * last requested, so repeated calls do not restart a transition.
 */
package com.cydevia.common.filters.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class FiltersComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    private lateinit var topLevelFiltersRecyclerView: RecyclerView
    private lateinit var secondLevelFiltersRecyclerView: RecyclerView
    private lateinit var secondLevelFilterShadow: View

    /**
     * Holds the last requested state. It is set as soon as a transition starts, not when it ends.
     * It starts false, so the first toggleSecondLevel call shows the second row.
     */
    private var isSecondLevelVisible: Boolean = false

    init {
        // Attaching to this view puts the inflated children directly inside the MotionLayout, so
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.filters_component_view, this, true)
        topLevelFiltersRecyclerView = findViewById(R.id.top_level_filters_recycler_view)
        secondLevelFiltersRecyclerView = findViewById(R.id.second_level_filters_recycler_view)
        secondLevelFilterShadow = findViewById(R.id.second_level_filter_shadow)

        topLevelFiltersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        secondLevelFiltersRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setTopLevelFiltersPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        // Turning off clipping lets items scroll into the padded area instead of being cut off at
        // the padding edge.
        topLevelFiltersRecyclerView.clipToPadding = false
        topLevelFiltersRecyclerView.setPadding(left, top, right, bottom)
    }

    fun toggleSecondLevel() {
        if (isSecondLevelVisible) {
            hideSecondLevel()
        } else {
            showSecondLevel()
        }
    }

    fun showSecondLevel() {
        if (isSecondLevelVisible) {
            return
        }
        transitionToState(R.id.top_level_second_level_filters)
        isSecondLevelVisible = true
    }

    fun hideSecondLevel() {
        if (!isSecondLevelVisible) {
            return
        }
        transitionToState(R.id.top_level_filters_only)
        isSecondLevelVisible = false
    }

    fun setTopLevelAdapter(adapter: RecyclerView.Adapter<*>) {
        topLevelFiltersRecyclerView.adapter = adapter
    }

    fun setSecondLevelAdapter(adapter: RecyclerView.Adapter<*>) {
        secondLevelFiltersRecyclerView.adapter = adapter
    }


}
