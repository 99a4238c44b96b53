/*
 * Binds a tent pole header by loading the optional logo through GlideWrapper, setting the title,
 * and recoloring the header background's solid layer with the model's color. Each logo path clears
 * the image when there is nothing to show, so a recycled holder does not keep an earlier header's
 * logo.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeader
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleNewsHeaderViewholderBinding

class TentPoleNewsHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.tent_pole_news_header_viewholder
        val type = layout
    }

    private val binding = TentPoleNewsHeaderViewholderBinding.bind(itemView)

    fun bind(tentPoleNewsHeader: TentPoleNewsHeader) {
        tentPoleNewsHeader.logoUrl?.let {
            // Both callbacks return true, which tells Glide the listener handled the result. The
            // drawable is therefore set here by hand, and a failed load clears the image.
            if (GlideWrapper.loadWith(itemView.context, it, object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            binding.tentPoleHeaderLogo.setImageDrawable(null)
                            return true
                        }
        
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            binding.tentPoleHeaderLogo.setImageDrawable(resource)
                            return true
                        }
                    }).into(binding.tentPoleHeaderLogo) == null) {
                binding.tentPoleHeaderLogo.setImageDrawable(null)
            }
        } ?: run {
            binding.tentPoleHeaderLogo.setImageDrawable(null)
        }

        binding.tentPoleHeaderTitle.setTextOrGone(tentPoleNewsHeader.title)

        // This is the same recoloring as in the footer. mutate() keeps the color change local to
        // this view, and the as? casts leave the color untouched when the background or
        // solid_color_layer has another type.
        val headerBackgroundDrawable = binding.tentPoleHeader.background?.mutate() as? LayerDrawable
        val colorLayer = headerBackgroundDrawable?.findDrawableByLayerId(R.id.solid_color_layer) as? GradientDrawable
        colorLayer?.setColor(tentPoleNewsHeader.backGroundColor)
    }
}
