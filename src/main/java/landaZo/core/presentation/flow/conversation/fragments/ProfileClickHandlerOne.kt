/*
 * Each invocation forwards straight to the wrapped profile-click callback.
 */
package landaZo.core.presentation.flow.conversation.fragments

private class ProfileClickHandlerOne(private val onProfileClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onProfileClick()
  }
}
