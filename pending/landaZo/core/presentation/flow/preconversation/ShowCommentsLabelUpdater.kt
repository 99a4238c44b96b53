/*
 * Sets the show-comments button text from a label, putting the formatted message count into the
 * string when there is one. It then applies the host's customization to the button again.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.common.api.model.CustomizableViewType
import landaZo.core.databinding.LandazoCorePreconversationRegularBinding
import landaZo.core.utils.FormatHelper

internal class ShowCommentsLabelUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
    private val fragment: PreConversationFragment,
) : Function1<PreConversationButtonLabel, Unit> {
    override fun invoke(
        label: PreConversationButtonLabel,
    ) {
        with(binding) {
            // A non-null count is formatted by FormatHelper and passed as the string's argument; a
            // null count loads the same labelId with no arguments.
            landazoCoreButtonShowComments.text = label.messagesCount?.let {
                fragment.resourceProvider.getString(
                    label.labelId,
                    FormatHelper(fragment.requireContext()).formatCount(it),
                )
            } ?: fragment.resourceProvider.getString(label.labelId)
            fragment.customizeView(
                landazoCoreButtonShowComments,
                CustomizableViewType.SHOW_COMMENTS_BUTTON,
            )
        }
    }
}
