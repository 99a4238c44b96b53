// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Told when a tracked layout shows for the first time, shows again, or leaves the screen. */
interface ViewVisibilityListener {
    fun onViewFirstTimeVisible()
    fun onViewBecameVisible()
    fun onViewBecomeInvisible()
}

/** Which view tree event a listener follows. */
enum class ListenerType {
    Scroll,
    Global,
}

/** Runs the action on each scroll or global layout event of the view tree while the owner lives. */
fun View.addLifecycleAwareViewTreeObserverListener(
    lifecycleOwner: LifecycleOwner,
    listenerType: ListenerType,
    action: () -> Unit,
) {
    val scrollListener = ViewTreeObserver.OnScrollChangedListener { action() }
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { action() }
    when (listenerType) {
        ListenerType.Scroll -> viewTreeObserver.addOnScrollChangedListener(scrollListener)
        ListenerType.Global -> viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            when (listenerType) {
                ListenerType.Scroll -> viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                ListenerType.Global -> viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    })
}

/** Hides some views whenever views that must not overlap do, checked on every layout. */
internal object ViewHelper {
    fun addNonIntersectingViewsListener(
        lifecycleOwner: LifecycleOwner,
        nonIntersectingViews: List<View>,
        viewsToHideOnIntersect: List<View>,
    ) {
        val root = nonIntersectingViews.firstOrNull() ?: return
        root.addLifecycleAwareViewTreeObserverListener(
            lifecycleOwner,
            ListenerType.Global,
            NonIntersectingViewsAction(nonIntersectingViews, viewsToHideOnIntersect),
        )
    }
}
