/*
 * Shows a live blog card whose posts, title and thumbnail are drawn through a LiveBlogController,
 * with a mid-event HUD card for a related game placed in the same layout. The constructor wires
 * every listener once, and each listener reads the mutable boundModel only when it fires, so taps
 * do something only after bind has run. bind stores the model and always pushes posts, title and
 * thumbnail to the controller. It then either fully binds the card and the HUD, or, when live blog
 * diff payloads arrive, refreshes only the parts those payloads flag. All HUD work is skipped when
 * the model has no related scoreboard game.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.compose.LiveBlogController
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.bindBaseLiveBlog
import com.cydevia.leaguesections.home.common.ui.model.bindLiveBlogContentLabel
import com.cydevia.leaguesections.home.common.ui.model.bindLiveBlogContentMetaData
import com.cydevia.leaguesections.home.common.ui.model.bindLiveBlogOverflowMenu
import com.cydevia.leaguesections.home.common.ui.model.payloads.HomeLiveBlogUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeLiveBlogContainerBinding
import com.cysario.sclib.databinding.HomeMidEventHudCardBinding

/**
 * Live blog card with a game HUD for the related scoreboard game.
 */
class LiveBlogContainerWithGTHudViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    liveBlogClickListener: LiveBlogOnClickListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    /**
     * Written by bind and read by every listener at event time; while null, clicks do nothing and
     * long presses pass a null info model.
     */
    private var boundModel: LiveBlogContainerUiModel? = null

    private val binding = HomeLiveBlogContainerBinding.bind(itemView)

    /**
     * Passing true adds the HUD card as a child of hudSlot once, at construction, so bind only
     * updates its views; the cast throws if hudSlot is not a ViewGroup.
     */
    private val midEventHudBinding = HomeMidEventHudCardBinding.inflate(
        LayoutInflater.from(itemView.context),
        binding.hudSlot as ViewGroup,
        true
    )

    private val liveBlogController = LiveBlogController(binding.blogEntryCompose)

    companion object {
        private val layout = R.layout.home_live_blog_container
        // Generated once per process by View.generateViewId, so it does not clash with other
        // generated ids but can differ between launches.
        val type: Int = View.generateViewId()
    }

    init {
        with(binding.blogEntryCompose) {
            val currentItemView = binding.root
            // Keeps the existing left, top and right padding and replaces only the bottom with the
            // spacing_100 dimension in pixels.
            currentItemView.setPadding(
                currentItemView.paddingLeft,
                currentItemView.paddingTop,
                currentItemView.paddingRight,
                currentItemView.resources.getDimensionPixelSize(R.dimen.spacing_100)
            )
        }

        binding.blogMetadata.setOnContentMetaDataClickedListener(
            onContentMetaDataClickedListener
        )
        binding.blogOverflowMenu.setOnContentOverflowMenuClickedListener(
            onContentOverflowMenuClickedListener
        )

        binding.root.setOnClickListener {
            boundModel?.let {
                // Forwards the bound model's identifiers; a null headline is sent as an empty
                // string.
                liveBlogClickListener.onLiveBlogClicked(
                    articleId = it.id,
                    articleTitle = it.headline.orEmpty(),
                    primaryTopic = it.primaryTopic,
                    externalUrl = it.externalUrl,
                    leagueInt = it.leagueInt,
                    eventId = it.gameId,
                    infoModel = it.infoModel
                )
            }
        }

        midEventHudBinding.hudActionButton.setOnClickListener {
            // A live video event takes precedence over highlights; if the related game has
            // neither, or no model is bound, the tap is ignored.
            if (boundModel?.relatedScoreboardGame?.getLiveVideoEvent() != null) {
                onHomeItemClickedListener.onVideoEventClicked(
                    boundModel?.relatedScoreboardGame?.getLiveVideoEvent()!!
                )
            } else if (boundModel?.relatedScoreboardGame?.highlightsVideo != null) {
                onHomeItemClickedListener.onVideoHighlightClicked(
                    boundModel?.relatedScoreboardGame?.highlightsVideo!!
                )
            }
        }

        clipCorners(binding.hudSlot)
        // Reports the related game with the LIVE_BLOG tracking location; nothing happens when no
        // model or no related game is bound.
        binding.hudSlot.setOnClickListener {
            boundModel?.let {
                it.relatedScoreboardGame
                    ?.let { relatedScore ->
                        onHomeItemClickedListener.onGtHudClicked(
                            relatedScore,
                            HomeTrackingModuleLocation.LIVE_BLOG
                        )
                    }
            }
        }

        // The helper tells one-finger from two-finger long presses and passes the touch
        // coordinates together with the info model that is bound at that moment.
        val troubleShootingTouchListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            onSingleFingerDown = { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(
                    boundModel?.infoModel,
                    x,
                    y
                )
            },
            onTwoFingerDown = { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.infoModel, x, y)
            }
        )
        binding.root.setOnTouchListener(troubleShootingTouchListener)
    }

    /**
     * Posts, title and thumbnail are sent to the controller on every call, including partial
     * payload updates; only the remaining views depend on the payloads.
     */
    fun bind(model: LiveBlogContainerUiModel, payloads: List<Any>?) {
        boundModel = model

        // Set LiveBlog Posts
        liveBlogController.setPosts(model.blogPosts)

        liveBlogController.setTitle(model.headline)

        liveBlogController.setThumbnail(model.thumbnailUrl, model.thumbnailAspectRatio)

        val payloadList: List<HomeLiveBlogUiModelDiffPayload>? =
            payloads?.filterIsInstance<HomeLiveBlogUiModelDiffPayload>()

        // A full bind happens when payloads is null or empty, or when none of its items is a
        // HomeLiveBlogUiModelDiffPayload. For example, a list holding only an unrelated object
        // filters to an empty list and takes this branch.
        if (payloads.isNullOrEmpty() || payloadList?.isEmpty() == true) {
            bindBaseLiveBlog(model, binding, suppressFollowingLabelOnTeamMetadata)

            if (model.relatedScoreboardGame != null) {
                fullBindMidPostEvent(
                    model.relatedScoreboardGame,
                    midEventHudBinding
                )
            }
        } else {
            // Each payload is applied independently and its flags combine: a payload with isMeta
            // and isScore set refreshes both the metadata and the score. Several payloads with the
            // same flag run the same binder more than once.
            payloadList?.let {
                it.forEach { payload ->
                    // handle metadata payload
                    if (payload.isMeta) {
                        bindLiveBlogContentMetaData(
                            model,
                            binding,
                            suppressFollowingLabelOnTeamMetadata
                        )
                    }

                    // handle overflow menu payload
                    if (payload.isOverflow) {
                        bindLiveBlogOverflowMenu(model, binding)
                    }

                    // handle content label payload
                    if (payload.isContentLabel) {
                        bindLiveBlogContentLabel(model, binding)
                    }

                    // When the model has no related game, the HUD flags are ignored and the HUD
                    // views keep what they last showed.
                    if (model.relatedScoreboardGame != null) {
                        if (payload.isScore) {
                            bindScore(model.relatedScoreboardGame, midEventHudBinding)
                        }

                        // An event status change refreshes both the status label and the date,
                        // because both come from the game's state.
                        if (payload.isEventStatus) {
                            bindMidEventStatus(
                                midEventHudBinding.hudCardStatus,
                                model.relatedScoreboardGame
                            )
                            bindDate(midEventHudBinding, model.relatedScoreboardGame)
                        }

                        if (payload.isHighlightVideo) {
                            bindActionButton(
                                midEventHudBinding.hudActionButton,
                                model.relatedScoreboardGame
                            )
                        }

                        // A scoring event rebinds the score exactly as isScore does, so a payload
                        // with both flags binds it twice.
                        if (payload.isScoringEvent) {
                            bindScore(model.relatedScoreboardGame, midEventHudBinding)
                        }

                        if (payload.isFavorite) {
                            bindTeamFavorites(
                                model.relatedScoreboardGame,
                                midEventHudBinding.leftTeamFavoriteIcon,
                                midEventHudBinding.rightTeamFavoriteIcon
                            )
                        }
                    }
                }
            }
        }
    }
}
