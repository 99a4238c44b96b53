/*
 * Handles a show-more tap: it disables the real-time layout, then forwards the click to the view
 * model as a UI event.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.databinding.LandazoCorePreconversationRegularBinding

internal class PreConversationShowMoreClick(
    private val binding: LandazoCorePreconversationRegularBinding,
    private val fragment: PreConversationFragment,
) : () -> Unit {
    override fun invoke() {
        // Disabled before the event is sent. This class never enables it again.
        binding.landazoCoreLayoutRealTime.isEnabled = false
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        return fragment.viewModel.inputs.onUIEvent(
            PreConversationUIEvent.OnShowMoreBtnClicked(fragment.requireContext()),
        )
    }
}
