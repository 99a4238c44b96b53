// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.core.domain.appenum.ContentType

/**
 * One piece of a comment: text, an uploaded image, a GIF, a link preview or a user mention. Only
 * the fields of its type are set.
 */
@Parcelize
data class Content(
    val type: ContentType,
    val text: String? = null,
    val imageId: String? = null,
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val domain: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val previewUrl: String? = null,
    val previewHeight: Int? = null,
    val previewWidth: Int? = null,
    val id: String? = null,
    val userId: String? = null,
    val displayName: String? = null,
) : Parcelable {

    /** The full-size address and size of a GIF. */
    val originalUrl: String?
        get() = url

    val originalWidth: Int?
        get() = width

    val originalHeight: Int?
        get() = height
}

/**
 * The width that keeps the content's aspect ratio at the given height; the height itself when the
 * size is unknown.
 */
fun Content.getContentWidthForHeight(height: Int): Int {
    val w = width ?: return height
    val h = this.height ?: return height
    if (w <= 0 || h <= 0) return height
    return (w.toFloat() * height / h).toInt()
}
