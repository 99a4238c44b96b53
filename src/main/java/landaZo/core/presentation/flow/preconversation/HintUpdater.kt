/*
 * Sets the hint of the write-comment field in the add-comment row to the given text.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.databinding.LandazoCorePreconversationRegularBinding

internal class HintUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
) : Function1<String, Unit> {
    override fun invoke(
        hint: String,
    ) {
        with(binding) {
            landazoCoreLayoutAddComment.landazoCoreTextWriteComment.hint = hint
        }
    }
}
