/*
 * Binds a promo banner row in a RecyclerView, choosing between a large and a small layout that
 * both live in one inflated view. bind picks the path from isLargeNorthstarDisplayed. Each path
 * first hides the other layout, then fills the content and wires clicks to the optional
 * OnNorthStarClickedListener. A holder is reused across items, so every branch sets visibility and
 * click listeners explicitly, clearing them where the model has no action or is not closeable.
 * This keeps state from an earlier item from leaking into the next.
 */
package com.cydevia.common.northstar

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NorthstarPromoBinding

/**
 * The item view is inflated from the private layout id without attaching it to parent, because
 * RecyclerView attaches item views itself.
 */
class NorthStarViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * View binding over the inflated item; both the large and the small include are reached
     * through it.
     */
    private val binding = NorthstarPromoBinding.bind(itemView)

    companion object {
        // Resource used for inflation; type exposes the same id publicly, and @JvmStatic makes it
        // a static getter for Java callers.
        private val layout = R.layout.northstar_promo
        @JvmStatic
        val type = R.layout.northstar_promo
    }

    fun bind(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        // Only a value of true takes the large path; anything else, including null if the property
        // allows it, binds the small banner.
        when (model.isLargeNorthstarDisplayed) {
            true -> bindLargeNorthstar(model, listener)
            else -> bindSmallNorthstar(model, listener)
        }
    }

    private fun bindLargeNorthstar(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        // The small layout is hidden first, and the large layout is made visible only at the end,
        // after everything has been bound.
        binding.northstarPromoSmallInclude.northstarSmallLayout.visibility = View.GONE
        //Show large banner and bind model information to it
        val northStarTitle =
            binding.northstarPromoLargeInclude.northstarPromoTitleLarge
        bindNorthstarTitleDesc(northStarTitle, model)

        // Clears any drawable left from a previous item, so it is not shown while the new image
        // loads or when there is no URL.
        binding.northstarPromoLargeInclude.northstarLargeImage.setImageDrawable(null)

        // result is null exactly when imageLarge is null, because let is skipped on null;
        // otherwise it holds whatever into returns.
        val result = model.imageLarge?.let { imageUrl ->
            GlideWrapper.loadWith(itemView.context, imageUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure both image views are hidden; returning true tells Glide the
                    // failure is handled, so it sets no error drawable on the target.
                    binding.northstarPromoLargeInclude.backgroundImage.visibility = View.GONE
                    binding.northstarPromoLargeInclude.northstarLargeImage.visibility = View.GONE
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // On tablet layouts the same drawable also fills backgroundImage and the top
                    // scrim is hidden; on other layouts only the scrim over the thumbnail is
                    // shown.
                    if (Configuration.isTabletLayout(itemView.context)) {
                        binding.northstarPromoLargeInclude.backgroundImage.visibility =
                            View.VISIBLE
                        binding.northstarPromoLargeInclude.backgroundImage.setImageDrawable(
                            resource
                        )
                        binding.northstarPromoLargeInclude.northstarLargeTopScrimOverThumbnail.visibility =
                            View.GONE
                    } else binding.northstarPromoLargeInclude.northstarLargeTopScrimOverThumbnail.visibility =
                        View.VISIBLE
                    binding.northstarPromoLargeInclude.northstarLargeImage.setImageDrawable(
                        resource
                    )
                    binding.northstarPromoLargeInclude.northstarLargeImage.visibility = View.VISIBLE
                    // Returning false lets Glide still deliver the resource to the target view as
                    // usual.
                    return false
                }

            }).into(binding.northstarPromoLargeInclude.northstarLargeImage)
        }

        // With diagnostics enabled, a missing large URL throws IllegalStateException through
        // error. Otherwise the image, scrim and background are hidden so the banner shows without
        // artwork.
        if (result == null && Diagnostics.getInstance().isEnabled) {
            //Shouldn't happen...
            error("Binding Large Northstar w/o a large image url?")
        } else if (result == null) {
            binding.northstarPromoLargeInclude.northstarLargeImage.visibility = View.GONE
            binding.northstarPromoLargeInclude.northstarLargeTopScrimOverThumbnail.visibility =
                View.GONE
            binding.northstarPromoLargeInclude.backgroundImage.visibility = View.GONE
        }

        // A null or blank action makes the banner inert. With an action, a non-empty cta shows as
        // text and hides the arrow, while an empty or null cta shows the arrow alone. cta is
        // checked with isNullOrEmpty, so a cta of "  " still shows as text.
        if (!model.action.isNullOrBlank()) {
            if (!model.cta.isNullOrEmpty()) {
                binding.northstarPromoLargeInclude.northstarPromoCtaLarge.text = model.cta
                binding.northstarPromoLargeInclude.northstarPromoCtaLarge.visibility = View.VISIBLE
                binding.northstarPromoLargeInclude.northstarPromoCtaLargeArrow.visibility =
                    View.GONE
            } else {
                binding.northstarPromoLargeInclude.northstarPromoCtaLarge.visibility = View.GONE
                binding.northstarPromoLargeInclude.northstarPromoCtaLargeArrow.visibility =
                    View.VISIBLE
            }
            binding.northstarPromoLargeInclude.northstarPromoCtaLarge.setOnClickListener {
                listener?.onNorthStarBannerClicked(
                    model
                )
            }
            // The CTA and the whole row report the same banner click.
            itemView.setOnClickListener { listener?.onNorthStarBannerClicked(model) }
        } else {
            binding.northstarPromoLargeInclude.northstarPromoCtaLarge.visibility = View.GONE
            binding.northstarPromoLargeInclude.northstarPromoCtaLargeArrow.visibility = View.GONE
            // Clearing these matters on reuse: a holder that last showed an actionable item would
            // otherwise still fire clicks for this one.
            itemView.setOnClickListener(null)
            binding.northstarPromoLargeInclude.northstarPromoCtaLarge.setOnClickListener(null)
        }

        // Only an explicit true shows the close button; false or null hides it and drops its
        // listener.
        if (model.isCloseable == true) {
            binding.northstarPromoLargeInclude.northstarLargeClose.visibility = View.VISIBLE
            binding.northstarPromoLargeInclude.northstarLargeClose.setOnClickListener {
                listener?.onNorthStarCloseClicked(
                    model
                )
            }
        } else {
            binding.northstarPromoLargeInclude.northstarLargeClose.visibility = View.GONE
            binding.northstarPromoLargeInclude.northstarLargeClose.setOnClickListener(null)
        }

        binding.northstarPromoLargeInclude.northstarLargeLayout.visibility = View.VISIBLE
    }

    private fun bindSmallNorthstar(model: NorthStarModel, listener: OnNorthStarClickedListener?) {
        //Show small banner and bind model information to it
        binding.northstarPromoLargeInclude.northstarLargeLayout.visibility = View.GONE

        // Content and the close button are handed to helpers that take the small include binding;
        // this method itself only sets the click targets below.
        bindSmallNorthStar(binding.northstarPromoSmallInclude, model)
        bindSmallNorthStarCloseButton(binding.northstarPromoSmallInclude, model, listener)

        // Same rule as the large path: the row and the CTA fire onNorthStarBannerClicked only when
        // action is neither null nor blank, and both are cleared otherwise.
        if (!model.action.isNullOrBlank()) {
            itemView.setOnClickListener { listener?.onNorthStarBannerClicked(model) }
            binding.northstarPromoSmallInclude.northstarPromoCta.setOnClickListener { listener?.onNorthStarBannerClicked(model) }
        } else {
            itemView.setOnClickListener(null)
            binding.northstarPromoSmallInclude.northstarPromoCta.setOnClickListener(null)
        }
    }
}
