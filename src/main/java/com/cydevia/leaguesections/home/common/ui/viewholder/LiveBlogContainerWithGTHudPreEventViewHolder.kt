/*
 * RecyclerView row that shows a live blog container with a pre-event game HUD card placed in the
 * layout's HUD slot. The holder reuses the plain live blog layout, inflates
 * `HomePreEventHudCardBinding` into `hudSlot` once, and shortens the bottom padding. Clicks on the
 * row, the HUD slot and the HUD action button all read `boundModel` when they fire. The HUD clicks
 * go to `OnHomeItemClickedListener`, using the model's related scoreboard game. `bind` fills the
 * shared blog fields and the controller first, then fills the HUD through `fullBindPreEvent`.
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
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeLiveBlogContainerBinding
import com.cysario.sclib.databinding.HomePreEventHudCardBinding

class LiveBlogContainerWithGTHudPreEventViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onHomeItemClickedListener: OnHomeItemClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    liveBlogClickListener: LiveBlogOnClickListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.home_live_blog_container
        /**
         * Generated separately from `LiveBlogContainerViewHolder.type`, so the two values differ
         * even though both holders inflate the same layout.
         */
        val type = View.generateViewId()
    }

    private val binding = HomeLiveBlogContainerBinding.bind(itemView)
    /**
     * With attach set to true, the card is added to `hudSlot` during construction. This property
     * is initialized before the `init` block runs, so `hudActionButton` already exists when its
     * listener is set below.
     */
    private val preEventHudBinding =
        HomePreEventHudCardBinding.inflate(LayoutInflater.from(itemView.context), binding.hudSlot, true)
    private val liveBlogController = run {
        val root = binding.blogEntryCompose
        LiveBlogController(root)
    }
    private var boundModel: LiveBlogContainerUiModel? = null

    init {
        binding.root.run {
            // Only the bottom padding is replaced, with the `spacing_100` dimension. The left, top
            // and right padding keep their inflated values.
            setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelSize(R.dimen.spacing_100))
        }
        binding.apply {
            blogMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
            blogOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
            clipCorners(hudSlot)
            root.setOnClickListener {
                boundModel?.run {
                    liveBlogClickListener.onLiveBlogClicked(
                        articleId = id,
                        articleTitle = headline.orEmpty(),
                        primaryTopic = primaryTopic,
                        externalUrl = externalUrl,
                        leagueInt = leagueInt,
                        eventId = gameId,
                        infoModel = infoModel,
                    )
                }
            }
            // Ignored when nothing is bound or when the model has no related scoreboard game.
            // `LIVE_BLOG` is passed as the tracking location for this click.
            hudSlot.setOnClickListener {
                boundModel?.relatedScoreboardGame?.let {
                    onHomeItemClickedListener.onGtHudClicked(it, HomeTrackingModuleLocation.LIVE_BLOG)
                }
            }
        }

        // Fires only when a related game exists and `getLiveVideoEvent()` returns non-null for it.
        // Otherwise the tap does nothing.
        preEventHudBinding.hudActionButton.setOnClickListener {
            boundModel?.relatedScoreboardGame?.getLiveVideoEvent()?.let {
                onHomeItemClickedListener.onVideoEventClicked(it)
            }
        }

        // Same troubleshoot gesture handling as the plain holder. The reported `infoModel` is null
        // until the first `bind`.
        binding.root.setOnTouchListener(
            HomeViewHolderHelper.createTroubleshootLongPressListener(
                onSingleFingerDown = { xPos, yPos ->
                    troubleShootLongPressListener.onSingleFingerLongClick(
                        boundModel?.infoModel,
                        xPos,
                        yPos
                    )
                },
                onTwoFingerDown = { xPos, yPos ->
                    troubleShootLongPressListener.onTwoFingerLongClick(
                        boundModel?.infoModel,
                        xPos,
                        yPos
                    )
                }
            )
        )
    }

    /**
     * `fullBindPreEvent` runs last and gets the related game exactly as the model holds it, which
     * may be null. This is the same value the HUD click listeners read.
     */
    fun bind(model: LiveBlogContainerUiModel) {
        boundModel = model
        bindBaseLiveBlog(model, binding, suppressFollowingLabelOnTeamMetadata)
        liveBlogController.run {
            setTitle(model.headline)
            setThumbnail(model.thumbnailUrl, model.thumbnailAspectRatio)
            setPosts(model.blogPosts)
        }
        fullBindPreEvent(model.relatedScoreboardGame, preEventHudBinding)
    }
}
