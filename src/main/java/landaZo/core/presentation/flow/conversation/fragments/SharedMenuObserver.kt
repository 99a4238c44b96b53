/*
 * Opens the activity's shared menu for a comment id that is delivered wrapped in a LiveEvent.
 */
package landaZo.core.presentation.flow.conversation.fragments

import android.app.Activity
import androidx.lifecycle.Observer
import landaZo.core.utils.LiveEvent
import landaZo.core.utils.showSharedMenu

private class SharedMenuObserver(
    private val activity: Activity
) : Observer<LiveEvent<String>> {
  override fun onChanged(liveEventCommentId: LiveEvent<String>) {
    // The menu opens only when getContentIfNotHandled returns an id, and a null result skips it.
    liveEventCommentId.getContentIfNotHandled()?.let { commentId ->
      activity.showSharedMenu(commentId)
    }
  }
}
