/*
 * Applies read-only state to the pre-conversation layout. It shows or hides the add-comment row,
 * passes the flag to the conversation adapter, and picks the disclaimer's visibility by style.
 */
package landaZo.core.presentation.flow.preconversation

import android.view.View
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.core.databinding.LandazoCorePreconversationRegularBinding
import landaZo.core.presentation.flow.model.ReadOnlyData
import landaZo.core.utils.getPreConversationStyle

internal class ReadOnlyLayoutUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
    private val fragment: PreConversationFragment,
) : Function1<ReadOnlyData, Unit> {
    override fun invoke(
        readOnlyData: ReadOnlyData,
    ) {
        with(binding) {
            val isReadOnly = readOnlyData.isReadOnly
            // The add-comment row shows only when the conversation is not read-only and
            // showAddCommentLiveData currently holds true; a null value counts as false.
            landazoCoreLayoutAddComment.root.visibility =
                if (!isReadOnly && fragment.viewModel.outputs.showAddCommentLiveData.value == true) View.VISIBLE else View.GONE
            fragment.conversationAdapter?.setReadOnly(isReadOnly)

            // With the CtaButtonOnly or CtaWithSummary style, a read-only conversation that has
            // comments hides the disclaimer. A read-only conversation with no comments falls
            // through to the else branch and shows it.
            if ((fragment.conversationOptions.getPreConversationStyle() is OWPreConversationStyle.CtaButtonOnly ||
                    fragment.conversationOptions.getPreConversationStyle() is OWPreConversationStyle.CtaWithSummary) &&
                isReadOnly &&
                !readOnlyData.isConversationEmpty
            ) {
                landazoCoreReadOnlyDisclaimer.root.visibility = View.GONE
            } else {
                landazoCoreReadOnlyDisclaimer.root.visibility = if (isReadOnly) View.VISIBLE else View.GONE
            }
            // The customization is applied again on every update, whatever visibility was chosen.
            fragment.customizeView(landazoCoreReadOnlyDisclaimer.landazoCoreTextview, CustomizableViewType.READ_ONLY_TEXT_VIEW)
        }
    }
}
