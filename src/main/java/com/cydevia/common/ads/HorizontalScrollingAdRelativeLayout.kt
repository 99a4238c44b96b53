/*
 * A RelativeLayout that, while supportHorizontalAdScroll is on, remembers where a touch went down
 * and, on any move that has gone farther in x than in y, asks its ancestors not to intercept the
 * gesture. Every event is still passed on to the normal RelativeLayout dispatch.
 */
package com.cydevia.common.ads

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import kotlin.math.abs

class HorizontalScrollingAdRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var supportHorizontalAdScroll = false
    /**
     * Set on down and cleared on up, so a move with no recorded down point is ignored.
     */
    var startDownEventPos: Pair<Float,Float>? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(supportHorizontalAdScroll) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startDownEventPos = Pair(ev.x, ev.y)
                }
                MotionEvent.ACTION_UP -> {
                    startDownEventPos = null
                }
                MotionEvent.ACTION_MOVE -> {
                    startDownEventPos?.let {
                        //only send out intercept event if scrolled horizontally.
                        if (abs(ev.x - it.first) > abs(ev.y - it.second)) {
                            requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
