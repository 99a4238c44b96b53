/*
 * Receives the result of a hero image load started by ImageHeaderStackView.setImageUrl. On success
 * it puts the bitmap into the owner's hero image view. On success and on failure it logs the URL
 * and hides the owner's progress spinner, so the spinner goes away whichever way the load ends.
 */
package tv.belsario.repackaged

import android.graphics.Bitmap
import android.view.View

import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

internal class HeroImageCallback(private val url: String, private val owner: ImageHeaderStackView) : ICommandCallback<Bitmap> {
    override fun onSuccess(result: Bitmap) {
        Logger.d("ImageHeaderStackView", "Image loaded successfully from url: $url")
        owner.heroImageView.setImageBitmap(result)
        owner.progressBar.visibility = View.GONE
    }

    override fun onFailure(error: BelsarioError) {
        Logger.d("ImageHeaderStackView", "Failed to load image from url: $url")
        owner.progressBar.visibility = View.GONE
    }
}
