/*
 * Shows the avatar's online indicator when the flag is true and removes it from the layout (GONE)
 * when it is false.
 */
package landaZo.core.presentation.flow.preconversation

import android.view.View
import landaZo.core.databinding.LandazoCorePreconversationRegularBinding

internal class AvatarIndicatorUpdater(
    private val binding: LandazoCorePreconversationRegularBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(
        online: Boolean,
    ) {
        binding.landazoCoreLayoutAddComment.avatar.avatarOnlineIndicator.visibility =
            if (online) View.VISIBLE else View.GONE
    }
}
