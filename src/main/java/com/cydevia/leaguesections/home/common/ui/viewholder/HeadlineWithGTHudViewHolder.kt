/*
 * Shows a headline item with a mid-event HUD card for its related game, and wires every click and
 * long-press listener once in init. Those listeners read boundModel when they fire, so they act on
 * whatever model the last bind call stored. bind either rebinds the headline and HUD in full, or,
 * when DiffUtil supplies HomeHeadlineUiModelDiffPayload objects, re-runs only the binders for the
 * flagged fields.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.bindHeadline
import com.cydevia.leaguesections.home.common.ui.model.bindTitle
import com.cydevia.leaguesections.home.common.ui.model.bindDescription
import com.cydevia.leaguesections.home.common.ui.model.bindThumbnail
import com.cydevia.leaguesections.home.common.ui.model.bindMetaData
import com.cydevia.leaguesections.home.common.ui.model.bindOverflow
import com.cydevia.leaguesections.home.common.ui.model.bindContentLabel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.payloads.HomeHeadlineUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.databinding.HomeHeadlineItemBinding
import com.cysario.sclib.databinding.HomeHeadlineWithHudBinding
import com.cysario.sclib.databinding.HomeMidEventHudCardBinding
import com.cysario.sclib.R

/**
 * A layout that will render either a vertical or horizontal
 * headline item on card-view style rounded rect background.
 * Along with the headline layout, a HUD card will be layered on
 * next to or underneath the headline.
 */
internal class HeadlineWithGTHudViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * The layout resource id also serves as the adapter view type, which is exposed through
         * type.
         */
        private val layout = R.layout.home_headline_with_hud
        val type = layout
    }
    /**
     * Stays null until the first bind, and every listener below does nothing while it is null.
     */
    private var boundModel: HeadlineUiModel? = null
    private val binding = HomeHeadlineWithHudBinding.bind(itemView)
    private val headlineBinding = HomeHeadlineItemBinding.bind(binding.baseHeadline.root)
    private val midEventHudBinding = HomeMidEventHudCardBinding.bind(binding.hudMidEventLayout.root)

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
        binding.hudMidEventLayout.root.setOnClickListener {
            boundModel?.relatedScoreboardGame?.let {
                onHomeItemClickedListener.onGtHudClicked(it, HomeTrackingModuleLocation.ARTICLES)
            }
        }

        // The action button has its own click listener, separate from the
        // generic click listener for the hud card, to launch a video.
        binding.hudMidEventLayout.hudActionButton.setOnClickListener {
            // A live video event is tried first; when the chain yields null (no bound model, no
            // game or no live event), the highlights video is launched instead, and if neither
            // exists nothing happens.
            boundModel?.relatedScoreboardGame?.getLiveVideoEvent()?.let { match ->
                // live video hud card is launched by the game's live video event
                onHomeItemClickedListener.onVideoEventClicked(match)
            } ?: boundModel?.relatedScoreboardGame?.highlightsVideo?.let {
                // otherwise the highlight video is launched
                onHomeItemClickedListener.onVideoHighlightClicked(it)
            }
        }

        // The troubleshoot callbacks pass boundModel?.infoModel, which is null if the holder has
        // not been bound yet.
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

        // Corner clipping is set once here, not on each bind.
        clipCorners(binding.hudMidEventLayout.root)
        clipCorners(headlineBinding.headlineThumbnail)
    }

    /**
     * The payloads param is a communication mechanism between diffutil.itemcallback
     * and ViewHolder. Without diff payloads the whole item is bound again.
     */
    fun bind(model: HeadlineUiModel, payloads: List<Any>?) {
        // Stored before any binding so that clicks during or after a partial update refer to this
        // model.
        boundModel = model

        // Payload objects of any other type are dropped here and have no effect.
        val elements = payloads?.filterIsInstance<HomeHeadlineUiModelDiffPayload>()
        // A full bind happens when payloads are null or empty, or when none of them is a
        // HomeHeadlineUiModelDiffPayload; for example, a list holding only a String leaves
        // elements empty and takes this branch.
        if (payloads.isNullOrEmpty() || elements.isNullOrEmpty()) {
            bindHeadline(headlineBinding, model, suppressFollowingLabelOnTeamMetadata)
            // Without a related game the HUD is not bound at all on this path.
            if (model.relatedScoreboardGame != null) {
                fullBindMidPostEvent(model.relatedScoreboardGame, midEventHudBinding)
            }
        } else {
            // Each payload is applied in list order, so two payloads that flag the same field run
            // that binder twice.
            elements?.forEach { diffType ->
                if (diffType.isTitle) {
                    bindTitle(headlineBinding, model)
                }

                if (diffType.isDescription) {
                    bindDescription(headlineBinding, model)
                }

                // A change to either the thumbnail URL or its ratio rebinds the whole thumbnail.
                if (diffType.isThumbnailUrl || diffType.isThumbnailRatio) {
                    bindThumbnail(headlineBinding, model)
                }

                if (diffType.isMeta) {
                    bindMetaData(headlineBinding, model, suppressFollowingLabelOnTeamMetadata)
                }

                if (diffType.isOverflow) {
                    bindOverflow(headlineBinding, model)
                }

                if (diffType.isContentLabel) {
                    bindContentLabel(headlineBinding, model)
                }

                // only modify the hud card if the model has a related game
                model.relatedScoreboardGame?.let { relatedGame ->
                    if (diffType.isScore) {
                        // Score changes update only the score views, leaving status, date and
                        // favourites as they are.
                        bindScore(relatedGame, midEventHudBinding)
                    }

                    if (diffType.isEventStatus || diffType.isTopStatus) {
                        // Either status flag rebinds the status text, but the date is refreshed
                        // only for isEventStatus; a payload with just isTopStatus leaves the date
                        // unchanged.
                        bindMidEventStatus(midEventHudBinding.hudCardStatus, relatedGame)
                        if (diffType.isEventStatus) {
                            bindDate(midEventHudBinding, relatedGame)
                        }
                    }

                    if (diffType.isHighlightVideo) {
                        // A change in the highlight video re-evaluates the action button, which
                        // the click listener above uses to launch a live or highlight video.
                        bindActionButton(midEventHudBinding.hudActionButton, relatedGame)
                    }

                    if (diffType.isScoringEvent) {
                        // A scoring event rebinds the same score views as isScore; when both flags
                        // are set, bindScore runs twice.
                        bindScore(relatedGame, midEventHudBinding)
                    }

                    if (diffType.isFavorite) {
                        // Only the two favourite icons are updated, and each one reflects the
                        // related game.
                        bindTeamFavorites(
                            relatedGame = relatedGame,
                            leftTeamFavoriteIcon = midEventHudBinding.leftTeamFavoriteIcon,
                            rightTeamFavoriteIcon = midEventHudBinding.rightTeamFavoriteIcon
                        )
                    }
                }
            }
        }
    }
}
