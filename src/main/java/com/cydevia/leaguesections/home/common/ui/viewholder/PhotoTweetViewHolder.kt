/*
 * Shows a tweet that carries a photo in a RecyclerView row: metadata, an overflow menu, the photo
 * at a ratio taken from the model, and tweet text with a see-more control. The constructor wires
 * every listener once. Each listener reads boundModel, which bind sets first, so taps report the
 * tweet currently shown and do nothing before the first bind. Portrait and landscape tweets share
 * one layout but have separate view type ids. bind replaces the photo's dimension ratio only when
 * the model's ratio differs from the current one.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.PhotoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnTweetClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTweetPhotoItemBinding

/**
 * Covers the raw touch listener that init sets on the root view.
 */
@SuppressLint("ClickableViewAccessibility")
class PhotoTweetViewHolder(
        parent: ViewGroup,
        onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
        onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
        private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
        onTweetClickedListener: OnTweetClickedListener,
        private val troubleShootLongPressListener: TroubleshootLongClickListener

) : RecyclerView.ViewHolder(
        LayoutInflater
                .from(parent.context)
                .inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.home_tweet_photo_item
        /**
         * The landscape view type is the layout resource id itself.
         */
        val typeLandscape = R.layout.home_tweet_photo_item

        // Shares the landscape layout; a generated view id keeps the portrait view type distinct.
        val typePortrait = View.generateViewId()
    }

    private val binding = HomeTweetPhotoItemBinding.bind(itemView)
    /**
     * Null until bind runs; every listener set in init reads it when the event happens, not at
     * construction.
     */
    private var boundModel: PhotoTweetUiModel? = null

    init {
        binding.let {
            it.tweetMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
            it.tweetOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        }

        // See more reports only the tweet id, leaving expansion to the listener.
        binding.tweetPhotoSeeMore.setOnClickListener {
            boundModel?.let {
                onSeeMoreClickedListener.onSeeMoreClicked(it.tweetId)
            }
        }

        itemView.setOnClickListener {
            boundModel?.let {
                onTweetClickedListener.onTweetClickedListener(it.tweetId, it.nativeUrl, it.webUrl, it.infoModel)
            }
        }

        // The lambdas read boundModel when the gesture fires, so a long press before bind passes a
        // null infoModel; the x and y values are passed through unchanged.
        val onTroubleshootLongPressListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
                {x, y -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y)},
                {x, y -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y)})
        binding.root.setOnTouchListener(onTroubleshootLongPressListener)

        clipCorners(binding.tweetPhotoPhoto)
    }

    fun bind(model: PhotoTweetUiModel) {
        boundModel = model

        binding.let {
            it.tweetMetadata.bind(model.metaData, HomeTrackingModuleLocation.TWITTER, true)
            it.tweetOverflowMenu.bind(
                    model.metaData.relatedContent,
                    model.infoModel,
                    HomeTrackingModuleLocation.TWITTER)

            val photoUrl = model.photoUrl
            // A null URL clears the image at once. A non-null one is loaded, and a null result
            // from into also clears it. An empty but non-null URL still goes through the load, but
            // the visibility check below hides the photo.
            photoUrl?.let { thumbUrl ->
                val imageLoaded = GlideWrapper.loadWith(it.root.context, thumbUrl).into(it.tweetPhotoPhoto) != null
                if (!imageLoaded) {
                    it.tweetPhotoPhoto.setImageDrawable(null)
                }
            } ?: it.tweetPhotoPhoto.setImageDrawable(null)
            val lp = it.tweetPhotoPhoto.layoutParams
            // If the photo's parent is not a ConstraintLayout, the cast gives null and the ratio
            // is left as it is.
            val constraintLayoutParams = lp as? ConstraintLayout.LayoutParams
            // If the constraint layout parameters were found, and the aspect ratio has changed then change the
            // aspect ratio of the photo
            if (constraintLayoutParams != null && constraintLayoutParams.dimensionRatio != model.photoAspectRatio) {
                // For example, a recycled row laid out at "16:9" that receives a "4:5" model gets
                // the new ratio. Equal ratios skip the reassignment and the layout pass it would
                // trigger.
                constraintLayoutParams.dimensionRatio = model.photoAspectRatio
                // Update the layout parameters in the layout
                it.tweetPhotoPhoto.layoutParams = constraintLayoutParams
            }
            it.tweetPhotoPhoto.setVisibleOrGone(!photoUrl.isNullOrEmpty())

            // The last argument lets bindTweetText ask whether a tweet id is still the one bound
            // to this row, by comparing it with boundModel when it is called.
            bindTweetText(
                    binding.tweetText,
                    binding.tweetPhotoSeeMore,
                    model.tweetId,
                    model.richTweetText,
                    model.isTweetTextExpanded
            ) { id -> boundModel?.tweetId == id }
        }
    }
}
