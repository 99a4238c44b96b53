// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Wraps a scrolling child inside a screen that scrolls itself (a host app's pager or list): while
 * the child can still scroll vertically, the parents are asked not to take the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var lastY = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val child = getChildAt(0)
        if (child != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.y
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val direction = if (event.y < lastY) 1 else -1
                    parent?.requestDisallowInterceptTouchEvent(child.canScrollVertically(direction))
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
