// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.base

/** One entry of a comment's menu: its text and what choosing it does. */
class MenuAction(
    val localizedMessage: String,
    val action: () -> Unit
)
