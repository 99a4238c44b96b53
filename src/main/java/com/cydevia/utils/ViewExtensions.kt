/*
 * Extension helpers for views: a touch listener that stops a horizontal RecyclerView from losing
 * drags to its parent, visibility and text toggles, iteration over TabLayout tabs, system-bar
 * insets applied as padding or margins, and status bar icon appearance. The text setters build on
 * the visibility helpers, getTabs and tabs build on tabsIterator, and
 * applyGametrackerEdgeToEdgeBottomInset builds on applyEdgeToEdgeInsets. The inset helpers only
 * register a listener, so they take effect on the next insets dispatch and replace any listener
 * set earlier on the same view.
 */
package com.cydevia.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import kotlin.math.abs

/**
 * Adds a new listener on each call, so call it once per RecyclerView. The listener only tells the
 * parent whether it may intercept, by comparing the current position with the recorded down
 * position.
 */
@Suppress("DEPRECATION")
internal fun RecyclerView.disallowParentSwipeOnHorizontalScroll() {
    val RV_SCROLL_DIRECTION_RIGHT = 1
    val RV_SCROLL_DIRECTION_LEFT = -1

    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        // Down position of the current gesture as (x, y); null means no gesture is being tracked.
        var downPairXY: Pair<Float, Float>? = null

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The down event is only recorded; nothing can be judged before the finger
                    // moves.
                    downPairXY = Pair(e.x, e.y)
                    return false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Clearing here makes the null branch below hand control back to the parent at
                    // gesture end.
                    downPairXY = null
                }
            }

            val downXY = downPairXY
            if (downXY == null) {
                rv.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            downXY.run {
                // A mostly vertical drag goes to the parent: down at (100, 100), now at (110, 140)
                // gives dy 40 > dx 10.
                if (abs(e.y - second) > abs(e.x - first)) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                // True when the finger moved right, which pulls content toward its start, so
                // direction -1 is checked. Down x 100, now 160: if the list is already at its
                // start, the parent may take the swipe.
                val orientationLeft = first < e.x

                when {
                    orientationLeft && rv.canScrollHorizontally(RV_SCROLL_DIRECTION_LEFT) ->
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    orientationLeft && !rv.canScrollHorizontally(RV_SCROLL_DIRECTION_LEFT) ->
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    !orientationLeft && rv.canScrollHorizontally(RV_SCROLL_DIRECTION_RIGHT) ->
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    !orientationLeft && !rv.canScrollHorizontally(RV_SCROLL_DIRECTION_RIGHT) ->
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // The listener never consumes events; the RecyclerView keeps handling its own
            // scrolling.
            return false
        }
    })
}

/**
 * GONE frees the layout space, while setVisibleOrInvisible keeps it.
 */
internal fun View.setVisibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

internal fun View.setVisibleOrInvisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/**
 * Top from getLocationInWindow plus the current height: top 200 with height 48 gives 248. Before
 * layout, height is 0.
 */
internal fun View.bottomInWindowPx(): Int {
    val coordinates = IntArray(2)
    this.getLocationInWindow(coordinates)

    return coordinates[1] + height
}

/**
 * Blank input hides the view but leaves the old text in place, so "  " hides it without clearing
 * it.
 */
fun TextView.setTextOrGone(textStr: CharSequence?) {
    if(textStr.isNullOrBlank()) {
        setVisibleOrGone(false)
    } else {
        text = textStr
        setVisibleOrGone(true)
    }
}

fun TextView.setTextOrInvisible(textStr: CharSequence?) {
    if(textStr.isNullOrBlank()) {
        setVisibleOrInvisible(false)
    } else {
        text = textStr
        setVisibleOrInvisible(true)
    }
}

/**
 * hasNext reads tabCount live, so removals are seen. remove deletes the last returned tab and
 * steps index back so the following tab is not skipped; a null tab from getTabAt throws
 * IndexOutOfBoundsException.
 */
fun TabLayout.tabsIterator(): Iterator<TabLayout.Tab> {
    return object : MutableIterator<TabLayout.Tab> {
        private var index = 0

        override fun hasNext(): Boolean = index < tabCount

        override fun next(): TabLayout.Tab {
            return this@tabsIterator.getTabAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            this@tabsIterator.removeTabAt(--index)
        }
    }
}

/**
 * Each iteration gets a fresh iterator, so the sequence can be walked more than once.
 */
fun TabLayout.getTabs(): Sequence<TabLayout.Tab> = object : Sequence<TabLayout.Tab> {
    override fun iterator(): Iterator<TabLayout.Tab> = tabsIterator()
}

/** The tabs of the layout, as [getTabs] gives them, for callers that read them as a property. */
val TabLayout.tabs: Sequence<TabLayout.Tab>
    /**
     * The getter would otherwise compile to getTabs, the same JVM signature as the getTabs
     * function.
     */
    @JvmName("tabsOf") get() = getTabs()

fun View.applyGametrackerEdgeToEdgeBottomInset() {
    // increase bottom padding to set space above bottom nav bar
    applyEdgeToEdgeInsets(
        hasBottomInset = true,
        extraPaddingBottom = resources.getDimensionPixelSize(R.dimen.spacing_400),
        consumeInsetsForAllChildViews = true
    )
}

/**
 * All four paddings are replaced: sides not flagged become 0, dropping any padding from layout
 * XML, and extras count only on flagged sides. With hasTopInset, a 63 px status bar and
 * extraPaddingTop 8, top padding is 71 and the others are 0.
 */
fun View.applyEdgeToEdgeInsets(
    hasLeftInset: Boolean = false,
    hasTopInset: Boolean = false,
    hasRightInset: Boolean = false,
    hasBottomInset: Boolean = false,
    extraPaddingLeft: Int = 0,
    extraPaddingTop: Int = 0,
    extraPaddingRight: Int = 0,
    extraPaddingBottom: Int = 0,
    consumeInsetsForAllChildViews: Boolean,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(
            if (hasLeftInset) systemBars.left + extraPaddingLeft else 0,
            if (hasTopInset) systemBars.top + extraPaddingTop else 0,
            if (hasRightInset) systemBars.right + extraPaddingRight else 0,
            if (hasBottomInset) systemBars.bottom + extraPaddingBottom else 0
        )

        // CONSUMED keeps child views from receiving these insets.
        if (consumeInsetsForAllChildViews) WindowInsetsCompat.CONSUMED else insets
    }
}

fun View.applyEdgeToEdgeInsetsWithMargin(
    hasLeftInset: Boolean = false,
    hasTopInset: Boolean = false,
    hasRightInset: Boolean = false,
    hasBottomInset: Boolean = false,
    extraMarginLeft: Int = 0,
    extraMarginTop: Int = 0,
    extraMarginRight: Int = 0,
    extraMarginBottom: Int = 0,
    consumeInsetsForAllChildViews: Boolean,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val parms = v.layoutParams as ViewGroup.MarginLayoutParams
        parms.leftMargin = if (hasLeftInset) systemBars.left + extraMarginLeft else 0
        parms.topMargin = if (hasTopInset) systemBars.top + extraMarginTop else 0
        parms.rightMargin = if (hasRightInset) systemBars.right + extraMarginRight else 0
        parms.bottomMargin = if (hasBottomInset) systemBars.bottom + extraMarginBottom else 0

        // Assigning the params back requests a layout, so the new margins take effect.
        v.layoutParams = parms

        if (consumeInsetsForAllChildViews) WindowInsetsCompat.CONSUMED else insets
    }
}

fun Activity.revertStatusBarToThemeDefault() {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // Light appearance (dark icons) is used whenever the theme is not dark.
    controller.isAppearanceLightStatusBars = !Configuration.isDarkTheme()
}

fun Activity.setIsLightStatusBar(isLight: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
}
