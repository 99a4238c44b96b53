/*
 * Passes each live-indicator type to the fragment's liveIndicatorController, but only while the
 * show-comments button is visible on screen.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.databinding.LandazoCorePreconversationRegularBinding
import landaZo.core.view.isVisibleOnScreen
import landaZo.core.view.typingview.OWLiveIndicatorType

internal class LiveIndicatorUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
    private val fragment: PreConversationFragment,
) : Function1<OWLiveIndicatorType, Unit> {
    override fun invoke(
        indicatorType: OWLiveIndicatorType,
    ) {
        with(binding) {
            // Updates that arrive while the button is off screen are dropped, not queued, and a
            // null controller ignores them too.
            if (landazoCoreButtonShowComments.isVisibleOnScreen()) {
                fragment.liveIndicatorController?.setViewState(indicatorType)
            }
        }
    }
}
