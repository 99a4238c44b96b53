/*
 * The add-comment avatar's online indicator is shown only when the emitted flag is false. A true
 * premoderation flag hides it as GONE, so it takes no space.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.view.View
import androidx.lifecycle.Observer
import landaZo.core.databinding.LandazoCoreConversationBinding

private class OnlineIndicatorObserver(
  private val binding: LandazoCoreConversationBinding,
) : Observer<Boolean> {
  override fun onChanged(isPremoderated: Boolean) {
    binding.landazoCoreLayoutAddComment.avatar.avatarOnlineIndicator.visibility =
      if (isPremoderated) View.GONE else View.VISIBLE
  }
}
