// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils.general

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells, while the owner lives, whether the view is visible on screen and whether it is fully
 * visible, each time scrolling or layout changes that.
 */
fun View.setLayoutVisibilityListener(owner: LifecycleOwner, listener: (isVisible: Boolean, isFullyVisible: Boolean) -> Unit) {
    val rect = Rect()
    var last: Pair<Boolean, Boolean>? = null
    val check = {
        val visible = isShown && getGlobalVisibleRect(rect)
        val fully = visible && rect.height() >= height && rect.width() >= width
        val state = visible to fully
        if (state != last) {
            last = state
            listener(visible, fully)
        }
    }
    val scrollListener = ViewTreeObserver.OnScrollChangedListener { check() }
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { check() }
    viewTreeObserver.addOnScrollChangedListener(scrollListener)
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    })
}
