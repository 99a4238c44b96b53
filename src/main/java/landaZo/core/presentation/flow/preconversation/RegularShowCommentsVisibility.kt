/*
 * Shows the show-comments button when true and sets it GONE otherwise. LiveIndicatorUpdater checks
 * this button's on-screen visibility before it forwards updates.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.databinding.LandazoCorePreconversationRegularBinding

internal class RegularShowCommentsVisibility(
    private val binding: LandazoCorePreconversationRegularBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(
        visible: Boolean,
    ) {
        binding.landazoCoreButtonShowComments.visibility =
            if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
