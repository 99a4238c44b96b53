/*
 * Binds the current user's avatar in the add-comment bar whenever a User is emitted, then passes
 * that user's id to the conversation adapter.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import androidx.lifecycle.Observer
import landaZo.core.databinding.LandazoCoreConversationBinding
import landaZo.core.domain.model.User
import landaZo.core.presentation.flow.profile.ProfileHelper

private class UserAvatarObserver(
    private val activity: Activity,
    private val fragment: ConversationFragment,
    private val binding: LandazoCoreConversationBinding
) : Observer<User> {
  override fun onChanged(user: User) {
    // Staff users get isOpenProfile true, and the initials settings are read fresh from the view
    // model's outputs on every emission.
    ProfileHelper.bindUserAvatar(
      context = activity,
      isDarkMode = fragment.isDarkMode,
      avatarImage = binding.landazoCoreLayoutAddComment.avatar.avatarImage,
      avatarText = binding.landazoCoreLayoutAddComment.avatar.avatarInitials,
      displayName = user.displayName,
      isOpenProfile = user.isStaff(),
      imageId = user.imageId,
      userImageInitialsSettings = fragment.viewModel.outputs.getUserImageInitialsSettings()
    )
    // A null id leaves the adapter's user id as it was.
    user.id?.let { fragment.conversationAdapter.setUserId(it) }
  }
}
