/*
 * Shows one image inside a mixed-media post, loaded through Glide, with the same one-finger and
 * two-finger long-press troubleshooting hooks as the photo card. The touch listener is set once in
 * init and reads boundModel when it fires, so it reports the current model's info model, or null
 * before any bind. Each bind only records the model and starts loading its image.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaImage
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeSprinklrMixedMediaImageItemBinding

class SprinklrMixedMediaImageViewHolder(parent: ViewGroup,
                                        private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * The layout id also serves as the adapter view type exposed by type.
         */
        private val layout = R.layout.home_sprinklr_mixed_media_image_item
        val type = layout
    }

    private var boundModel: SprinklrMixedMediaImage? = null
    private val binding = HomeSprinklrMixedMediaImageItemBinding.bind(itemView)


    init {
        // Both long-press callbacks forward the bound info model and the helper's two float values
        // to the troubleshoot listener.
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
        binding.root.isClickable = true
    }

    fun bind(model: SprinklrMixedMediaImage) {
        boundModel = model
        // The image URL is size-limited for this context before Glide loads it into the photo
        // view. Every bind starts a new load into the same view.
        GlideWrapper.loadWith(binding.root.context, ImageHelper.getImageUrlLimitingSize(binding.root.context, model.image.url))
                .into(binding.sprinklrImagePhoto)
    }
}
