package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.bindHeadline
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.databinding.HomeHeadlineItemBinding
import com.cysario.sclib.databinding.HomeHeadlineWithHudPreEventBinding
import com.cysario.sclib.databinding.HomePreEventHudCardBinding
import com.cysario.sclib.R

/**
 * A layout that will render either a vertical or horizontal
 * headline item on card-view style rounded rect background.
 * Along with the headline layout, a HUD card will be layered on
 * next to or underneath the headline.
 *
 * The HUD card is always in pre-game mode
 */
internal class HeadlineWithGTHudPreEventViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The view type is the layout resource id, so it stays distinct from other holders' types as
     * long as each holder inflates its own layout.
     */
    companion object {
        private val layout = R.layout.home_headline_with_hud_pre_event
        val type = layout
    }
    /**
     * Stays null until the first bind; until then every click and long-press handler below does
     * nothing.
     */
    private var boundModel: HeadlineUiModel? = null
    private val binding = HomeHeadlineWithHudPreEventBinding.bind(itemView)
    private val headlineBinding = HomeHeadlineItemBinding.bind(binding.baseHeadline.root)
    private val preEventHudBinding = HomePreEventHudCardBinding.bind(binding.hudPreEventLayout.root)

    init {
        headlineBinding.headlineMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
        headlineBinding.headlineOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
        binding.root.setOnClickListener {
            boundModel?.let {
                onHomeItemClickedListener.onHeadlineClicked(it)
            }
        }

        // Fire click-handler with the associated game model when clicking anywhere on
        // the hud card except for the action button.
        binding.hudPreEventLayout.root.setOnClickListener {
            // A tap on the hud card is ignored when the headline has no related game.
            boundModel?.relatedScoreboardGame?.let {
                onHomeItemClickedListener.onGtHudClicked(it, HomeTrackingModuleLocation.ARTICLES)
            }
        }

        // The action button has its own click listener, separate from the
        // generic click listener for the hud card, to launch the live video.
        binding.hudPreEventLayout.hudActionButton.setOnClickListener {
            // live video hud card is launched by the game's live video event
            boundModel?.relatedScoreboardGame?.getLiveVideoEvent()?.let { match ->
                onHomeItemClickedListener.onVideoEventClicked(match)
            }
        }

        // The long-press callbacks read boundModel when the gesture fires, so after the holder is
        // reused they report the item shown now.
        binding.root.setOnTouchListener(
            HomeViewHolderHelper.createTroubleshootLongPressListener(
                onSingleFingerDown = { xPos, yPos ->
                    troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.infoModel, xPos, yPos)
                },
                onTwoFingerDown = { xPos, yPos ->
                    troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, xPos, yPos)
                }
            )
        )

        // Corner clipping is set once here because the views are reused across binds.
        clipCorners(binding.hudPreEventLayout.root)
        clipCorners(headlineBinding.headlineThumbnail)
    }

    fun bind(model: HeadlineUiModel) {
        // Stored before binding so the handlers, which read it at event time, act on this item.
        boundModel = model
        bindHeadline(headlineBinding, model, suppressFollowingLabelOnTeamMetadata)
        fullBindPreEvent(model.relatedScoreboardGame, preEventHudBinding)
    }
}
