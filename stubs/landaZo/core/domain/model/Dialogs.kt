// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.view.View

/**
 * An alert: title, message, a confirming button with its action, and an optional dismissing
 * button.
 */
class ConversationDialogData(
    val title: String? = null,
    val message: String? = null,
    val positiveText: String? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeText: String? = null,
    val negativeAction: (() -> Unit)? = null
) {
    /** A one-button message. */
    constructor(title: String?, bodyText: String, actionText: String, action: () -> Unit) :
        this(title = title, message = bodyText, positiveText = actionText, positiveAction = action)

    /** A confirmation with a cancel button. */
    constructor(
        title: String? = null,
        message: String,
        positiveString: String,
        positiveCallback: () -> Unit,
        negativeString: String
    ) : this(title, message, positiveString, positiveCallback, negativeString, null)

    /** A question with two choices; only the positive one acts. */
    constructor(
        positiveMessage: String,
        positiveActionText: String,
        positiveAction: () -> Unit,
        negativeActionText: String
    ) : this(null, positiveMessage, positiveActionText, positiveAction, negativeActionText, null)
}

/** What the long-press menu of a comment offers. */
data class CommentMenuData(
    val comment: Comment,
    val isOwner: Boolean,
    val isMutable: Boolean,
    val isShareCommentAllowed: Boolean,
    val sender: View? = null
) {
    /** The view the menu opens from. */
    val anchor: View?
        get() = sender
}
