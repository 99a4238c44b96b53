/*
 * Shows or hides (GONE) the add-comment row. ReadOnlyLayoutUpdater writes the same visibility, so
 * whichever call runs later wins.
 */
package landaZo.core.presentation.flow.preconversation

import landaZo.core.databinding.LandazoCorePreconversationRegularBinding

internal class CommentsVisibilityUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(
        visible: Boolean,
    ) {
        binding.landazoCoreLayoutAddComment.root.visibility =
            if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}
