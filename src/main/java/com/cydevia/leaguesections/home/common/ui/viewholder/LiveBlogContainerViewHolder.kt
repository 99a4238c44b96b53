/*
 * RecyclerView row that shows a live blog container with no HUD card. The constructor inflates the
 * home_live_blog_container layout and sets every click and touch listener once. Later `bind` calls
 * only swap `boundModel` and push the model's fields into the shared `bindBaseLiveBlog` helper and
 * the `LiveBlogController`. Because each listener reads `boundModel` when the event fires, a
 * recycled holder always reports the model it was most recently bound to.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.compose.LiveBlogController
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.model.bindBaseLiveBlog
import com.cydevia.leaguesections.home.common.ui.views.LiveBlogOnClickListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentMetaDataClickedListener
import com.cydevia.leaguesections.home.common.ui.views.OnContentOverflowMenuClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeLiveBlogContainerBinding

class LiveBlogContainerViewHolder(
    parent: ViewGroup,
    onContentMetaDataClickedListener: OnContentMetaDataClickedListener,
    onContentOverflowMenuClickedListener: OnContentOverflowMenuClickedListener,
    liveBlogClickListener: LiveBlogOnClickListener,
    private val suppressFollowingLabelOnTeamMetadata: Boolean = false,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        private val layout = R.layout.home_live_blog_container
        /**
         * Set once when the class initializes, so this value differs from any other id made by
         * `generateViewId` in the same process. It is not stable across process restarts.
         */
        val type = View.generateViewId()
    }

    private val binding = HomeLiveBlogContainerBinding.bind(itemView)
    private val liveBlogController = run {
        val root = binding.blogEntryCompose
        LiveBlogController(root)
    }
    /**
     * Stays null until the first `bind`. The listeners set in `init` read it at event time instead
     * of capturing a model.
     */
    private var boundModel: LiveBlogContainerUiModel? = null

    init {
        binding.apply {
            blogMetadata.setOnContentMetaDataClickedListener(onContentMetaDataClickedListener)
            blogOverflowMenu.setOnContentOverflowMenuClickedListener(onContentOverflowMenuClickedListener)
            root.setOnClickListener {
                // A tap that arrives before any `bind` does nothing. A null headline is sent as an
                // empty title.
                boundModel?.run {
                    liveBlogClickListener.onLiveBlogClicked(
                        articleId = id,
                        articleTitle = headline.orEmpty(),
                        primaryTopic = primaryTopic,
                        externalUrl = externalUrl,
                        leagueInt = leagueInt,
                        eventId = gameId,
                        infoModel = infoModel
                    )
                }
            }
        }

        // The troubleshoot callbacks can receive a null `infoModel` if the gesture happens before
        // `bind`.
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
        // The shared layout has a HUD slot, and this variant keeps it hidden.
        binding.hudSlot.isVisible = false
    }

    /**
     * Assigns `boundModel` before pushing any views, so the listeners and the views refer to the
     * same model once the call returns.
     */
    fun bind(model: LiveBlogContainerUiModel) {
        boundModel = model
        bindBaseLiveBlog(model, binding, suppressFollowingLabelOnTeamMetadata)
        liveBlogController.setTitle(model.headline)
        liveBlogController.setThumbnail(model.thumbnailUrl, model.thumbnailAspectRatio)
        liveBlogController.setPosts(model.blogPosts)
    }
}
