/*
 * A ConstraintLayout that reports its own visibility changes by checking its global visible rect
 * on each scroll and global layout of the view tree. setLayoutVisibilityListener attaches both
 * hooks, tied to a lifecycle owner, and evaluateVisibility turns each check into at most one
 * callback. hasViewShown remembers the last reported state.
 */
package landaZo.core.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import landaZo.common.internal.callbacks.SpotLayoutListener

open class VisibilityTrackingConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var layoutVisibilityListener: ViewVisibilityListener? = null
    private val rect = Rect()
    private var hasViewShown = false
    private var isFirstTimeLayoutShown = false
    var isShowing: Boolean = false
        private set

    /**
     * Example: the first visible check fires only onViewFirstTimeVisible; scrolling off fires
     * onViewBecomeInvisible; scrolling back fires onViewBecameVisible, never the first-time
     * callback again.
     */
    private fun evaluateVisibility() {
        isShowing = getGlobalVisibleRect(rect)
        if (!isFirstTimeLayoutShown && isShowing) {
            layoutVisibilityListener?.onViewFirstTimeVisible()
            isFirstTimeLayoutShown = true
            hasViewShown = true
        } else if (!hasViewShown && isShowing) {
            layoutVisibilityListener?.onViewBecameVisible()
            hasViewShown = true
        } else if (hasViewShown && !isShowing) {
            layoutVisibilityListener?.onViewBecomeInvisible()
            hasViewShown = false
        }
    }

    fun setLayoutVisibilityListener(
        lifecycleOwner: LifecycleOwner,
        listener: ViewVisibilityListener
    ) {
        layoutVisibilityListener = listener
        addLifecycleAwareViewTreeObserverListener(
            lifecycleOwner,
            ListenerType.Scroll
        ) { evaluateVisibility() }
        addLifecycleAwareViewTreeObserverListener(
            lifecycleOwner,
            ListenerType.Global
        ) { evaluateVisibility() }
    }

    /**
     * Clears only the callback, so later checks still update isShowing and hasViewShown but notify
     * no one.
     */
    fun unregisterListeners() {
        layoutVisibilityListener = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    val isViewShown: Boolean
        get() {
            return hasViewShown
        }

    fun registerSpotLayoutListener(listener: SpotLayoutListener) {
    }
}
