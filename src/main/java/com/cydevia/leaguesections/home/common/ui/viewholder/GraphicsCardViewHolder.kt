/*
 * Shows a graphics card row in a RecyclerView. The constructor inflates the layout and wires
 * click, metadata, overflow and troubleshoot long-press listeners once. Each bind call stores the
 * model and pushes its metadata, texts, thumbnail image and aspect ratio into the views. The
 * listeners read the stored model only when an event fires, so they always act on the last bound
 * item.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialType
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeGraphicsCardItemBinding

class GraphicsCardViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The layout resource id doubles as the view type, so the type stays distinct as long as each
     * holder inflates its own layout.
     */
    companion object {
        private val layout = R.layout.home_graphics_card_item
        val type: Int = layout
    }

    /**
     * This is null until the first bind. Clicks before then do nothing, and long presses then pass
     * a null infoModel.
     */
    private var boundModel: GraphicsCardUiModel? = null

    private val binding = HomeGraphicsCardItemBinding.bind(itemView)

    /**
     * These listeners are set once per holder, not per bind, so they go through boundModel rather
     * than capturing a model.
     */
    init {
        binding.graphicsCardMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
        binding.graphicsCardOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        binding.root.setOnClickListener { boundModel?.let { onHomeItemClickedListener.onGraphicCardClicked(it) } }

        // Each lambda reads boundModel when it is called, so a recycled holder reports the item it
        // currently shows.
        binding.root.setOnTouchListener(HomeViewHolderHelper.createTroubleshootLongPressListener({ x: Float, y: Float -> troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, x, y) }, { x: Float, y: Float -> troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y) }))

        // The corners are clipped once here, since the thumbnail view is reused across binds.
        clipCorners(binding.graphicsCardThumbnail)
    }

    fun bind(model: GraphicsCardUiModel) {
        // This must be set before the views are updated, so that any event during binding already
        // sees the new model.
        boundModel = model

        // The following label is also suppressed for betting-related content
        binding.graphicsCardMetadata.bind(model.metaData, HomeTrackingModuleLocation.GRAPHICS_CARD, suppressFollowingLabelOnTeamMetadata || model.metaData.relatedContent.relatedSocial?.socialType == SocialType.BETTING)

        binding.graphicsCardOverflowMenu.bind(
            model.metaData.relatedContent,
            model.infoModel,
            HomeTrackingModuleLocation.GRAPHICS_CARD
        )

        binding.graphicsCardExpertTitle.setTextOrGone(model.expertPickTitle)
        binding.graphicsCardExpertSubtitle.setTextOrGone(model.expertPickSubtitle)

        // Clearing the image when there is no URL keeps a recycled holder from showing the
        // previous item's thumbnail.
        if (model.thumbnailUrl != null) {
            GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, model.thumbnailUrl))
                .into(binding.graphicsCardThumbnail)
        } else {
            binding.graphicsCardThumbnail.setImageDrawable(null)
        }

        // The params are reassigned only when the ratio changes, for example from "16:9" to "1:1".
        // Reassigning is what makes ConstraintLayout apply the new ratio, and skipping equal
        // values avoids an extra layout pass. If the params are not ConstraintLayout params, the
        // ratio is left unchanged.
        binding.graphicsCardThumbnail.apply {
            val params = layoutParams as? ConstraintLayout.LayoutParams
            if (params != null && params.dimensionRatio != model.thumbnailRatio) {
                params.dimensionRatio = model.thumbnailRatio
                layoutParams = params
            }
        }
    }
}
