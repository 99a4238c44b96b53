/*
 * Renders one featured-content row in a RecyclerView. The constructor inflates the row, wires the
 * click listeners once and installs a left-to-right gradient as the banner background. bind then
 * fills the views from a NorthstarUiModel. Taps on the row or on the CTA button read the last
 * bound model, so they do nothing until bind has run. bind picks between a square image, a wide
 * rounded image or no image, and recolours the same gradient object on every call instead of
 * creating a new one.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.Utils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeNorthstarItemBinding

class NorthstarViewHolder(
        parent: ViewGroup,
        onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
        private val onHomeItemClickedListener: OnHomeItemClickedListener,
        onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener
) : RecyclerView.ViewHolder(
        LayoutInflater
                .from(parent.context)
                .inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.home_northstar_item
        /**
         * The view type is the layout resource id itself.
         */
        val type = R.layout.home_northstar_item
    }

    private val binding = HomeNorthstarItemBinding.bind(itemView)
    /**
     * Null until the first bind; both click handlers check it, so a tap on an unbound row is
     * ignored.
     */
    private var boundModel: NorthstarUiModel? = null
    /**
     * Created once per holder and set as the banner background in init; bind only replaces its
     * colors.
     */
    private val gradientDrawable = GradientDrawable()

    init {
        binding.let {
            it.northstarMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
            it.northstarOverflowMenu.suppressShowMore()
            it.northstarOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        }

        // The whole row and the CTA button both send the bound model to the same
        // onNorthstarClicked callback.
        itemView.setOnClickListener { boundModel?.let { onHomeItemClickedListener.onNorthstarClicked(it) } }
        binding.ctaPrimeButton.setOnClickListener { boundModel?.let { onHomeItemClickedListener.onNorthstarClicked(it) } }
        clipCorners(binding.northstarCtaBanner)

        gradientDrawable.apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }

        binding.northstarCtaBanner.apply {
            background = gradientDrawable
        }
    }

    fun bind(model: NorthstarUiModel) {
        boundModel = model
        val view = binding
        view.let {
            // Metadata drives both the metadata view and the overflow menu; when it is null both
            // are hidden.
            model.metaData?.let { metaData ->
                it.northstarMetadata.bind(metaData, HomeTrackingModuleLocation.NORTH_STAR)
                it.northstarMetadata.visibility = View.VISIBLE
                it.northstarOverflowMenu.bind(metaData.relatedContent, null, HomeTrackingModuleLocation.NORTH_STAR)
            } ?: kotlin.run {
                it.northstarMetadata.visibility = View.GONE
                it.northstarOverflowMenu.visibility = View.GONE
            }

            it.northstarTitle.text = model.homeTitle
            it.northstarTitle.setVisibleOrGone(!model.homeTitle.isNullOrEmpty())

            it.northstarBannerTitle.text = model.title
            it.northstarBannerTitle.setVisibleOrGone(!model.title.isNullOrEmpty())

            it.northstarBannerDescription.text = model.description
            it.northstarBannerDescription.setVisibleOrGone(!model.description.isNullOrEmpty())

            val oneByOneThumbUrl = model.oneByOneThumbnailUrl
            val thumbUrl = model.thumbnailUrl
            val resources = it.root.resources
            // The square thumbnail wins over the wide one. A row with both URLs uses the square
            // width and loads the same image into the thumbnail and the background.
            if (!oneByOneThumbUrl.isNullOrEmpty()) {
                it.northstarThumbnail.updateLayoutParams {
                    width = resources.getDimensionPixelSize(R.dimen.home_northstar_thumbnail_size)
                }
                GlideWrapper.loadWith(it.northstarThumbnail.context, oneByOneThumbUrl).apply {
                    into(it.northstarThumbnail)
                    into(it.northstarBackgroundImage)
                }
            } else if (!thumbUrl.isNullOrEmpty()) {
                // The wide case uses the wider dimension and rounds the corners by
                // border_radius_8. It shows no background image.
                it.northstarThumbnail.updateLayoutParams {
                    width = resources.getDimensionPixelSize(R.dimen.home_northstar_thumbnail_wide_width)
                }
                val radius = resources.getDimensionPixelSize(R.dimen.border_radius_8)
                GlideWrapper.loadWith(it.northstarThumbnail.context, thumbUrl)
                        .apply(RequestOptions().transform(RoundedCorners(radius)))
                        .into(it.northstarThumbnail)
                // Clearing cancels any pending Glide load from a previously bound model, so that
                // load cannot fill the view after the drawable is set to null.
                Glide.with(it.northstarBackgroundImage).clear(it.northstarBackgroundImage)
                it.northstarBackgroundImage.setImageDrawable(null)
            } else {
                // With no usable URL, both image views are cleared for the same reason, so a
                // recycled row shows no stale image.
                Glide.with(it.northstarThumbnail).clear(it.northstarThumbnail)
                Glide.with(it.northstarBackgroundImage).clear(it.northstarBackgroundImage)
                it.northstarThumbnail.setImageDrawable(null)
                it.northstarBackgroundImage.setImageDrawable(null)
            }
        }

        // The gradient runs from the model's color to neutral_95. neutral_95 is also the fallback
        // given to getColorFromHexString; when that fallback is used, both stops match and the
        // banner is a flat color.
        gradientDrawable.colors = intArrayOf(
                Utils.getColorFromHexString(model.gradientColor, ContextCompat.getColor(
                        binding.root.context,
                        R.color.neutral_95
                )),
                ContextCompat.getColor(binding.root.context, R.color.neutral_95)
        )

        // The CTA button needs both a non-empty cta and a non-null action. For example, cta
        // "Watch" with a null action shows the arrow and passes null text to the button.
        val isCtaButton = !model.cta.isNullOrEmpty() && model.action != null
        binding.northstarCtaArrow.setVisibleOrGone(!isCtaButton)
        if (isCtaButton) {
            binding.ctaPrimeButton.setTextOrGone(model.cta)
        } else {
            binding.ctaPrimeButton.setTextOrGone(null)
        }
    }
}
