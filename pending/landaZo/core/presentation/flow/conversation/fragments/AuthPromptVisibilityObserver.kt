/*
 * Shows or hides the auth prompt title from a Boolean stream, and when showing it asks the
 * fragment to set up the login prompt view. In landscape it also resizes the conversation info
 * panel to match.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import landaZo.core.databinding.LandazoCoreConversationBinding
import landaZo.core.utils.isLandscape

private class AuthPromptVisibilityObserver(
  private val binding: LandazoCoreConversationBinding,
  private val fragment: ConversationFragment,
  private val activity: Activity
) :
  Observer<Boolean> {
  override fun onChanged(shouldBeVisible: Boolean) {
    with(binding.landazoCoreAuthPrompt.tvAuthTitle) {
      if (shouldBeVisible) {
        visibility = View.VISIBLE
        fragment.setupLoginPromptView(
          activity,
          binding,
        )
      } else {
        visibility = View.GONE
      }
    }

    // Only landscape touches the panel width: 0 collapses it when the prompt is hidden, and
    // WRAP_CONTENT lets it size to its content when shown.
    if (fragment.isLandscape()) {
      binding.layoutConversationInfo.root.layoutParams.width = if (shouldBeVisible) {
        LinearLayout.LayoutParams.WRAP_CONTENT
      } else {
        0
      }
    }
  }
}
