/*
 * Horizontal scroll view that takes touch gestures away from its ancestors whenever its content is
 * wider than itself, and leaves them alone otherwise.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/** A HSV that keeps its parents from intercepting touches while its content can scroll. */
class LineScoreHorizontalScrollView : HorizontalScrollView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev != null) {
            if (canScroll()) {
                // Blocks ancestor interception for every event except ACTION_UP, which lifts the
                // block so later gestures reach ancestors normally.
                requestDisallowInterceptTouchEvent(ev.action != MotionEvent.ACTION_UP)
                super.dispatchTouchEvent(ev)
            } else {
                super.dispatchTouchEvent(ev)
            }
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * For example, a 200 px view with a 300 px child can scroll; with no child the width is
     * compared to 0, giving false.
     */
    private fun canScroll(): Boolean = width < getChildAt(0)?.width ?: 0
}
