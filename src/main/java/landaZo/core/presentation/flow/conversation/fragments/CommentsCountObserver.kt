/*
 * Updates the comments-count label each time a new count arrives, formatting the number before
 * inserting it into a string resource.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import androidx.lifecycle.Observer
import landaZo.core.R
import landaZo.core.databinding.LandazoCoreConversationBinding
import landaZo.core.utils.FormatHelper

private class CommentsCountObserver(
    private val binding: LandazoCoreConversationBinding,
    private val fragment: ConversationFragment,
    private val activity: Activity,
) : Observer<Int> {
  override fun onChanged(commentCount: Int) {
    // A new FormatHelper is built from the activity on each change, and the formatted count fills
    // the resource's placeholder.
    binding.layoutConversationInfo.details.tvCommentsCount.text =
        fragment.resourceProvider.getString(
            R.string.landazo_core_comments_count,
            FormatHelper(activity).formatCount(commentCount),
        )
  }
}
