/*
 * Shows one photo post card with metadata, an overflow menu, expandable title text and a thumbnail
 * loaded through Glide. Listeners are installed once in init and read boundModel when they fire,
 * so after recycling they act on the model currently shown. Before the first bind, long presses
 * pass a null info model and see-more taps are ignored. Each bind records the model, then fills
 * the menu, the metadata, the title, the image and the photo's aspect ratio.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.SprinklrImageUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnSeeMoreClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeSprinklrPhotoItemBinding

class SprinklrImageViewHolder(parent: ViewGroup,
                              onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
                              private val onSeeMoreClickedListener: OnSeeMoreClickedListener,
                              private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * The layout id also serves as the adapter view type exposed by type.
         */
        private val layout = R.layout.home_sprinklr_photo_item
        val type = layout
    }

    private var boundModel: SprinklrImageUiModel? = null
    private val binding = HomeSprinklrPhotoItemBinding.bind(itemView)


    init {
        // The helper's touch listener tells one-finger and two-finger long presses apart. Both
        // forward the bound info model and the two float values the helper supplies to the
        // troubleshoot listener.
        binding.root.setOnTouchListener(
            HomeViewHolderHelper.createTroubleshootLongPressListener(
                onSingleFingerDown = { active: Float, passive: Float ->
                    troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, active, passive)
                },
                onTwoFingerDown = { active: Float, passive: Float ->
                    troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, active, passive)
                }
            )
        )
        // The menu gets its click listener once here and receives its content on each bind.
        binding.sprinklrOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        binding.sprinklrImageSeeMore.setOnClickListener { boundModel?.let { model -> onSeeMoreClickedListener.onSeeMoreClicked(model.id) } }
        // Corner clipping is set up once on the photo view at creation rather than on every bind.
        clipCorners(binding.sprinklrImagePhoto)
    }

    fun bind(model: SprinklrImageUiModel) {
        boundModel = model
        // The menu is tagged with the photo module location, so its actions are attributed to this
        // card type.
        binding.sprinklrOverflowMenu.bind(model.metaData.relatedContent, model.infoModel, HomeTrackingModuleLocation.SPRINKLR_PHOTO)

        binding.sprinklrImageMetadata.bind(model.metaData)
        // The final lambda answers whether a given id is still the bound model's id, letting the
        // helper check that the holder has not since been rebound to another item.
        bindSprinklrText(binding.sprinklrImageTitle, binding.sprinklrImageSeeMore, model.id, model.title, model.isTextExpanded) { modelId -> boundModel?.id == modelId }

        // The thumbnail URL first goes through the size-limiting helper for this context, then
        // Glide loads it into the photo view.
        GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, model.thumbnailUrl))
                .into(binding.sprinklrImagePhoto)

        // Apply the model's aspect ratio to the photo only when it differs from the current one
        (binding.sprinklrImagePhoto.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            if (params.dimensionRatio != model.thumbnailRatio) {
                // Reassigning layoutParams is what makes the view lay out again with the new
                // ratio. When the current ratio already equals the model's, for example both
                // "16:9", nothing is reassigned and no relayout happens.
                params.dimensionRatio = model.thumbnailRatio
                binding.sprinklrImagePhoto.layoutParams = params
            }
        }
    }
}
