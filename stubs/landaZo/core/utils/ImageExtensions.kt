// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import landaZo.core.Constants

/** The address of an image stored on the image host, optionally resized. */
fun cloudinaryUrl(imageId: String, width: Int? = null, height: Int? = null): String {
    if (imageId.startsWith("http")) return imageId
    val transformation = listOfNotNull(width?.let { "w_$it" }, height?.let { "h_$it" }).joinToString(",")
    return Constants.BASE_CLOUDINARY_URL + (if (transformation.isEmpty()) "" else "$transformation/") + imageId
}

fun Context.showAvatarImage(imageId: String?, imageView: ImageView) {
    Glide.with(this).load(imageId?.let { cloudinaryUrl(Constants.AVATAR_URL + it) }).transform(CircleCrop()).into(imageView)
}

fun Context.loadAvatar(imageId: String?, imageView: ImageView) = showAvatarImage(imageId, imageView)

@JvmName("showArticleImageOf")
fun showArticleImage(context: Context, url: String?, imageView: ImageView) = context.showArticleImage(url, imageView)

fun Context.showArticleImage(url: String?, imageView: ImageView) {
    Glide.with(this).load(url).into(imageView)
}

fun showPreviewLinkImage(context: Context, imageId: String?, imageView: ImageView) {
    Glide.with(context).load(imageId?.let { cloudinaryUrl(it) }).into(imageView)
}

fun showCloudinaryImageContent(context: Context, imageId: String?, width: Int, height: Int, imageView: ImageView) {
    Glide.with(context).load(imageId?.let { cloudinaryUrl(it, width, height) }).into(imageView)
}

/** Plays a GIF. */
fun showAnimationContent(context: Context, url: String?, imageView: ImageView) {
    Glide.with(context).asGif().load(url).into(imageView)
}

fun Context.showAnimationContentWithoutCorners(url: String?, imageView: ImageView) = showAnimationContent(this, url, imageView)

/** An uploaded image in the comment being written. */
fun fetchImage(context: Context, imageWidth: Int?, imageHeight: Int?, imageId: String, imageView: ImageView) {
    Glide.with(context).load(cloudinaryUrl(imageId, imageWidth, imageHeight)).into(imageView)
}
