/*
 * Binds an InlineAdModel into an inflated row: it applies colour, padding, margins and minimum
 * height, then puts an ad view into the container. If no filled ad view is passed in, it builds a
 * new SportsAdView from the model's settings, with the model as its listener. Otherwise it moves
 * the given view from its old parent into this row. In both cases the ad view ends up stored in
 * the IAdHandler under the model's position, so a later bind can get it back.
 */
package com.cydevia.common.ads

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.cysario.sclib.databinding.InlineAdWithBackgroundBinding

class InlineAdViewHolder(parent: ViewGroup, private val adHandler: IAdHandler?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * The layout resource id also serves as the adapter view type.
         */
        private val layout = R.layout.inline_ad_with_background
        @JvmStatic
        val type: Int = layout
    }
    val binding = InlineAdWithBackgroundBinding.bind(itemView)

    fun bind(adModel: InlineAdModel, filledAdView: SportsAdView?, recyclerViewVisible: Boolean = true) {

        itemView.setBackgroundColor(adModel.backgroundColor)
        itemView.setPadding(adModel.sidePadding, itemView.paddingTop, adModel.sidePadding, itemView.paddingBottom)

        var returnAdView = filledAdView
        // Clears any ad view left from an earlier bind, so the container never holds two.
        if (binding.inlineAdViewContainer.childCount != 0) {
            binding.inlineAdViewContainer.removeAllViews()
        }

        if (adModel.isWilliamHillAd) {
            val containerView = itemView as ViewGroup
            // Asks ancestors of the row not to intercept touches.
            containerView.requestDisallowInterceptTouchEvent(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                containerView.isForceDarkAllowed = false
            }
        }
        // minHeight goes to both the background and the ad container, so the row keeps its height
        // before the ad loads.
        binding.inlineAdBackground.layoutParams.height = adModel.minHeight

        val lp = binding.inlineAdMainContainer.layoutParams
        if(lp is ViewGroup.MarginLayoutParams) {
            val topMargin = adModel.topMarginInDp
            val bottomMargin = adModel.bottomMarginInDp

            val topMarginToSet = if(topMargin == -1) SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.inline_ad_top_margin) else topMargin
            val bottomMarginToSet = if(bottomMargin == -1) SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.inline_ad_bottom_margin) else bottomMargin

            lp.setMargins(0, topMarginToSet, 0, bottomMarginToSet)
        }
        binding.inlineAdViewContainer.minimumHeight = adModel.minHeight

        // With no reusable view, a new one is built, shown on the loading background colour until
        // the ad fills it.
        if (returnAdView == null) {
            val adView = SportsAdView(itemView.context).also {
                it.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ad_loading_background))
                val configBuilder = SportsAdConfig
                        .Builder(adModel.adUnitId)
                        .apply {
                            adModel.adSizes?.let { sizes ->
                                for (size in sizes) {
                                    addAdSize(size)
                                }
                            }
                            // Refresh is turned off, so each ad view shows a single ad.
                            disableAdRefresh()
                            // Enabled if prebidFlowEnabled is true, but with the ability to disable from the developer settings
                            setAmazonPreBidEnabled(adModel.prebidFlowEnabled && !DebugSettingsRepository.isAmazonDisabled)
                            setNimbusPreBidEnabled(adModel.prebidFlowEnabled && !DebugSettingsRepository.isNimbusDisabled)

                            setAdUnitId(adModel.adUnitId)

                            adModel.contentUrl?.let { url ->
                                if(url.isNotEmpty()) {
                                    setContentUrl(adModel.contentUrl)
                                }
                            }

                            if (adModel.isSendPositionTargetingSet) {
                                adModel.positionTargeting?.let {
                                    addTargetParam("pos", it)
                                }
                            }

                            if (adModel.isWilliamHillAd) {
                                // set williamHill ads global parameters
                                WilliamHillHelper.addWilliamHillGlobalTargetParams(this)
                            }

                            // Reading extraTargetParams replaces a null map with an empty one, so
                            // this check never sees null.
                            if (adModel.extraTargetParams.isNotEmpty()){
                                addTargetParams(adModel.extraTargetParams)
                            }
                        }
                        .build()
                    it.setSportsAdConfig(configBuilder)
                    it.setLifecycleOwner(adModel.lifecycleOwner)
                    // Makes the model receive the ad callbacks, which is how its isLoaded flag and
                    // adStatusListener get updated.
                    it.listener = adModel
                }
            binding.inlineAdViewContainer.addView(adView)
            // The ad view is resumed only when the list is visible.
            if (recyclerViewVisible) {
                adView.resume()
            }

            returnAdView = adView
        } else {
            (returnAdView.parent as? ViewGroup)?.removeAllViews()
            binding.inlineAdViewContainer.addView(returnAdView)
        }

        (binding.inlineAdMainContainer as? HorizontalScrollingAdRelativeLayout)?.apply {
            supportHorizontalAdScroll = adModel.allowHorizontalScrollingAds
        }

        adHandler?.run {
            // Stores the view whether it was just built or reused, keyed by the model's position.
            storeAdView(adModel.position, returnAdView)
        }
    }

    interface IAdHandler {
        fun storeAdView(position: Int, adView: SportsAdView?)
        /**
         * Returns null unless an implementation overrides it.
         */
        fun getAdView(position: Int): SportsAdView? {
            return null
        }
    }
}
