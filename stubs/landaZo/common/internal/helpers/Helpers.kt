// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.internal.helpers

/** True for text with at least one character. */
@JvmName("isNonEmptyText")
fun String?.isNonEmpty(): Boolean = !this.isNullOrEmpty()

fun isNonEmpty(text: String?): Boolean = text.isNonEmpty()

/** True for a collection with at least one element. */
fun Collection<*>?.isNonEmpty(): Boolean = !this.isNullOrEmpty()
