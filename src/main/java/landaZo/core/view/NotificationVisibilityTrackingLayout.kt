/*
 * Keeps a notification view moving inside its container while the container's nearest scrollable
 * parent scrolls. setupNotificationBell registers a scroll listener on that parent, and each
 * scroll delta goes to updateNotificationPosition. That method shifts the notification's y by the
 * delta only when visibility checks allow it, then clamps the result to the container's vertical
 * span.
 */
package landaZo.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import landaZo.core.presentation.flow.notifications.findFirstScrollableParent
import landaZo.core.presentation.flow.notifications.isViewFullyVisibleInScrollableView

internal class NotificationVisibilityTrackingLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : VisibilityTrackingConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Reused buffers for the location lookups in isViewFullyVisibleInScrollableView, so no arrays
     * are created per scroll event.
     */
    private val notificationViewLocation = IntArray(2)
    private val scrollViewLocation = IntArray(2)
    private var minY: Float = 0f
    private var maxY: Float = 0f

    fun setupNotificationBell(
        container: View,
        notificationView: View,
        bottomBoundaryView: View,
    ) {
        findFirstScrollableParent(container)?.setOnScrollListener { deltaY, scrollView ->
            updateNotificationPosition(
                container,
                notificationView,
                bottomBoundaryView,
                scrollView,
                deltaY,
            )
        }
    }

    private fun updateNotificationPosition(
        container: View,
        notificationView: View,
        bottomBoundaryView: View,
        scrollView: View,
        deltaY: Int,
    ) {
        minY = container.y
        maxY = (container.y + container.height - notificationView.height)
        // An empty range means the notification is at least as tall as the container, for example
        // y 100, height 50 and notification height 60 give maxY 90; coerceIn would throw when min
        // exceeds max.
        if (minY >= maxY) return

        // A zero delta, or a delta whose visibility condition fails, reaches the else branch and
        // leaves the notification where it is.
        val newY: Float = when {
            deltaY > 0 && isViewFullyVisibleInScrollableView(
                context,
                notificationViewLocation,
                scrollViewLocation,
                notificationView,
                scrollView,
            ) -> notificationView.y + deltaY

            deltaY < 0 && !bottomBoundaryView.isVisibleOnScreen() && container.isVisibleOnScreen() -> {
                notificationView.y + deltaY
            }

            else -> return
        }

        // Example: with container y 100, height 500 and notification height 40, the range is
        // 100..560, so y 550 plus delta 20 is clamped to 560.
        notificationView.y = newY.coerceIn(minY, maxY)
    }
}
