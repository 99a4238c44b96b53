/*
 * Binds a tent-pole news header row: it sets the title, then either hides the logo or loads it
 * from a URL through Glide. The private layout and the public type hold the same layout id.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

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
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ThemedTentPoleHeaderBinding

class ThemedTentPoleHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.themed_tent_pole_header

        val type = R.layout.themed_tent_pole_header
    }

    private val binding = ThemedTentPoleHeaderBinding.bind(itemView)

    fun bind(model: TentPoleNewsHeader) {
        binding.themedTentPoleHeaderTitle.text = model.title
        val logoUrl = model.logoUrl

        // A null or empty URL hides the logo and clears its drawable, so a recycled holder keeps
        // no logo from an earlier row.
        if (logoUrl.isNullOrEmpty()) {
            binding.themedTentPoleHeaderLogo.visibility = View.GONE
            binding.themedTentPoleHeaderLogo.setImageDrawable(null)
            return
        }

        // The logo is made visible again because an earlier bind may have hidden it.
        binding.themedTentPoleHeaderLogo.visibility = View.VISIBLE
        GlideWrapper.loadWith(itemView.context, logoUrl,
            object : RequestListener<Drawable> {
                // Returning true tells Glide the failure is handled, and the logo is hidden.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    binding.themedTentPoleHeaderLogo.visibility = View.GONE
                    return true
                }
                // Returning true stops Glide from setting the resource itself, so the drawable is
                // set here.
                override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.themedTentPoleHeaderLogo.setImageDrawable(resource)
                    return true
                }
            })!!
            .into(binding.themedTentPoleHeaderLogo)
    }
}
