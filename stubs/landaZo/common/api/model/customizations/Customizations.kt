// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.customizations

/** Color of the reply/share buttons under a comment. */
enum class CommentActionsButtonsColor { DEFAULT, BRAND_COLOR }

/** Font weight of the reply/share buttons under a comment. */
enum class CommentActionsButtonsFont { DEFAULT, SEMI_BOLD }

/** The host app's font for the SDK's texts: a text appearance style resource, or null for the default. */
interface OWFontGroupFamily {
    var styleResId: Int?
}
