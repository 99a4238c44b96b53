package landaZo.core.view

import android.graphics.Rect
import android.view.View
import landaZo.core.utils.gone

/**
 * NonIntersectingViewsAction when triggered, checks if any of the given views are intersecting.
 * If they are, hides the views on the viewsToHideOnIntersect list.
 */

internal class NonIntersectingViewsAction(
    private val nonIntersectingViews: List<View>,
    private val viewsToHideOnIntersect: List<View>,
) : () -> Unit {
    /**
     * Every pair of global visible rects is tested. On the first overlap, all
     * viewsToHideOnIntersect are gone and `any` stops. An empty list does nothing.
     */
    override fun invoke() {
        nonIntersectingViews
            .map { Rect().apply { it.getGlobalVisibleRect(this) } }
            .takeIf { it.isNotEmpty() }
            ?.let { rects ->
                rects.any { rect ->
                    // A rect is not compared with itself
                    rects.any { it !== rect && Rect.intersects(rect, it) }
                        .also { if (it) viewsToHideOnIntersect.forEach { it.gone() } }
                }
            }
    }
}
