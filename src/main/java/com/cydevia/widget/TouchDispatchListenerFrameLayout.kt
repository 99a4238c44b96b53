/*
 * Passes every touch event that reaches this layout to an optional observer before normal
 * dispatch; the observer's return value is ignored, so it cannot consume events.
 */
package com.cydevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class TouchDispatchListenerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    var touchListener: View.OnTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
