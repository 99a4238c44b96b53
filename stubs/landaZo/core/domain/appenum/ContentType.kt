// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.appenum

/**
 * Kind of one piece of a comment's content.
 */
enum class ContentType {
    TEXT,
    IMAGE,
    ANIMATION,
    PREVIEW_LINK,
    USER_MENTION,
    VIDEO
}
