/*
 * Inflates a promo row for a RecyclerView and fills its title, description, thumbnail and
 * call-to-action button from a TentPoleNorthStar. Taps on the row or the button go to the optional
 * listener with the model from the latest bind. Before the first bind, taps do nothing. The
 * thumbnail uses oneByOneThumbnailUrl first and falls back to thumbnail with rounded corners. With
 * neither, it clears the image so a recycled row keeps no old picture.
 */
package com.cydevia.common.northstar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NorthstarPromoDaylightTentpoleBinding
import androidx.recyclerview.widget.RecyclerView

class NorthStarDaylightTentPoleViewHolder(
    parent: ViewGroup,
    private val onTentPoleClickedListener: OnTentPoleClickedListener?,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    /**
     * Set by bind and read by every click listener; it stays null until the first bind, so early
     * taps report nothing.
     */
    private var boundModel: TentPoleNorthStar? = null
    private val binding = NorthstarPromoDaylightTentpoleBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            boundModel?.let { onTentPoleClickedListener?.onTentPoleNorthStarBannerClicked(it) }
        }

        binding.ctaPrimeButton.setOnClickListener {
            boundModel?.let { onTentPoleClickedListener?.onTentPoleNorthStarBannerClicked(it) }
        }

        clipCorners(binding.northstarCtaBanner)
    }

    fun bind(model: TentPoleNorthStar) {
        boundModel = model

        binding.northstarBannerTitle.setText(model.northStar.title)
        // Null or empty titles hide the view; setText still runs first, so stale text is replaced
        // either way.
        binding.northstarBannerTitle.setVisibleOrGone(model.northStar.title?.isNotEmpty() == true)
        binding.northstarBannerDescription.setText(model.northStar.description)
        binding.northstarBannerDescription.setVisibleOrGone(model.northStar.description?.isNotEmpty() == true)

        val oneByOneThumbnailUrl = model.northStar.oneByOneThumbnailUrl
        val thumbnail = model.northStar.thumbnail
        
        val resources = binding.root.resources
        
        // The width is reset in each branch because a reused holder may carry the width from a
        // previous model's image kind.
        if (!oneByOneThumbnailUrl.isNullOrEmpty()) {
            binding.northstarThumbnail.updateLayoutParams {
                (this as ViewGroup.LayoutParams).width =
                    resources.getDimensionPixelSize(R.dimen.home_northstar_thumbnail_size)
            }

            GlideWrapper.loadWith(
                context = binding.northstarThumbnail.context,
                url = oneByOneThumbnailUrl
            ).into(binding.northstarThumbnail)
        } else if (!thumbnail.isNullOrEmpty()) {
            binding.northstarThumbnail.updateLayoutParams {
                (this as ViewGroup.LayoutParams).width =
                    resources.getDimensionPixelSize(R.dimen.home_northstar_thumbnail_wide_width)
            }

            // The rounded-corner transform is applied only to the wide thumbnail, not to the
            // oneByOneThumbnailUrl image.
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.border_radius_8)
            GlideWrapper.loadWith(
                context = binding.northstarThumbnail.context,
                url = thumbnail
            ).apply(
                RequestOptions().transform(RoundedCorners(cornerRadius))
            ).into(binding.northstarThumbnail)
        } else {
            // Clearing the Glide request stops an earlier load for this reused view from landing
            // after the image is emptied.
            Glide.with(binding.northstarThumbnail).clear(binding.northstarThumbnail)
            binding.northstarThumbnail.setImageDrawable(null)
        }

        // Both parts are required: for example, cta "Watch" with a null action counts as no CTA,
        // so the arrow shows and the button gets null text.
        val hasCta = !model.northStar.cta.isNullOrEmpty() && model.northStar.action != null
        binding.northstarCtaArrow.setVisibleOrGone(!hasCta)
        if (hasCta) {
            binding.ctaPrimeButton.setTextOrGone(model.northStar.cta)
            // Replaces the listener set in init with one that makes the same call on each bind.
            binding.ctaPrimeButton.setOnClickListener {
                boundModel?.let {
                    onTentPoleClickedListener?.onTentPoleNorthStarBannerClicked(it)
                }
            }
        } else {
            binding.ctaPrimeButton.setTextOrGone(null)
        }
    }

    companion object {
        private val layout = R.layout.northstar_promo_daylight_tentpole
        @JvmStatic
        val type = layout
    }
}
