/*
 * Boolean callback that shows the mentions shadow on true and sets it to GONE, taking no layout
 * space, on false.
 */
package landaZo.core.presentation.flow.comment

import android.view.View

internal class MentionsShadowVisibilityListener(
    private val fragment: CommentCreationFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.mentionsContainer.mentionsShadow.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
