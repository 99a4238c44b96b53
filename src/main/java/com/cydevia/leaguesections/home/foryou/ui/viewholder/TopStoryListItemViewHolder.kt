/*
 * Inflates and binds the list-row cell for a top story in the home feed. All setup runs once in
 * the constructor: the thumbnail gets rounded corners, and the root view gets a click listener and
 * a troubleshooting touch listener. Each bind records the model and passes the row's views to
 * bindTopStoryCell with isHero false. The listeners look up the recorded model when an event
 * arrives, so a recycled holder needs no new listeners.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryListItemUiModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTopStoryListItemBinding

/**
 * ViewHolder for the list variant of a top story, without a content label.
 */
class TopStoryListItemViewHolder(
    parent: ViewGroup,
    private val onHomeItemClickedListener: OnHomeItemClickedListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Reusing the layout id as the view type keeps this type apart from holders keyed by a
     * different layout.
     */
    companion object {
        private val layout = R.layout.home_top_story_list_item
        val type = layout
    }

    private val binding = HomeTopStoryListItemBinding.bind(itemView)
    /**
     * Holds the item shown now, so listeners created in init can reach it.
     */
    private var boundModel: TopStoryListItemUiModel? = null

    init {
        // Set corner radius on thumbnail once
        clipCorners(binding.topStoryThumbnail, itemView.resources.getDimensionPixelSize(R.dimen.border_radius_8).toFloat())

        // Before the first bind, boundModel is null and a tap does nothing.
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                onHomeItemClickedListener.onTopStoryClicked(model.content, model.moduleLocation)
            }
        }

        // A single-finger or two-finger long press forwards the current info model and the press
        // position. The info model is null before any bind.
        val onTouchListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.content?.infoModel, x, y)
            },
            { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.content?.infoModel, x, y)
            }
        )

        // The touch listener is set on the same root view as the click listener.
        binding.root.setOnTouchListener(onTouchListener)
    }

    fun bind(model: TopStoryListItemUiModel) {
        boundModel = model
        val content = model.content

        bindTopStoryCell(
            content = content,
            thumbnail = binding.topStoryThumbnail,
            contentLabel = null, // No label overlay for list variant
            leagueLogo = binding.topStoryLeagueRow.topStoryLeagueLogo,
            leagueName = binding.topStoryLeagueRow.topStoryLeagueName,
            leagueAge = binding.topStoryLeagueRow.topStoryLeagueAge,
            leagueLiveContainer = binding.topStoryLeagueRow.topStoryLeagueLiveContainer,
            leagueLiveAnimation = binding.topStoryLeagueRow.topStoryLeagueLiveAnimation,
            title = binding.topStoryTitle,
            isHero = false
        )

        // The tag is written only while the debug setting is on. It holds the recommender content
        // id, or null when the model has no info model.
        if (DebugSettingsRepository.shouldAnimateImpresions()) {
            itemView.tag = model.getHomeFeedContentInfoModel()?.recommenderContentId
        }
    }
}
