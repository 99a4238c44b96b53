/*
 * Binds a MediaImage to an inflated image item, loading its size-limited thumbnail URL through
 * GlideWrapper with a listener that hides the image view when the load fails. Offline, no load
 * starts and the view is hidden. Online, the view is made visible again before loading, so a
 * holder recycled after a failed or offline bind shows its image again.
 */
package com.cydevia.news.article.media.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.glide.GlideWrapper
import com.cydevia.news.article.media.model.MediaImage
import com.cydevia.utils.Utils
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ArticleMediaImageItemBinding

class MediaImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = ArticleMediaImageItemBinding.bind(itemView)

    fun bind(mediaImage: MediaImage) {
        if (Utils.isNetworkConnected()) {
            binding.articleMediaImageview.visibility = View.VISIBLE
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, mediaImage.thumbnailUrl), object: RequestListener<Drawable> {
                // Returning true marks the failure as handled, so Glide sets no error drawable on
                // the target and the view just collapses.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    binding.articleMediaImageview.visibility = View.GONE
                    return true
                }

                // Returning false lets Glide put the loaded drawable into the image view as usual.
                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    return false
                }
            })!!.into(binding.articleMediaImageview)
        } else {
            binding.articleMediaImageview.visibility = View.GONE
        }
    }

    companion object {
        private val layout = R.layout.article_media_image_item
        val type = R.layout.article_media_image_item
    }
}
