/*
 * Two navigation requests: going back, optionally to a given fragment class, or following a
 * direction.
 */
package landaZo.core.sample.ui

internal sealed class NavigationEvent {

    data class NavigateBack(
        val destination: Class<out BaseFragment<*, *, *, *>>? = null
    ) : NavigationEvent()

    data class NavigateTo(
        val direction: NavigationDirection
    ) : NavigationEvent()
}
