/*
 * Inflates and binds the hero cell for a top story in the home feed list. The constructor inflates
 * the layout, rounds the thumbnail corners and installs the click and touch listeners once. After
 * that, bind stores the model and fills the views through bindTopStoryCell with isHero true. The
 * listeners read the stored model only when an event fires, so they always act on the item bound
 * most recently.
 */
package com.cydevia.leaguesections.home.foryou.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.clipCorners
import com.cydevia.leaguesections.home.common.ui.model.TroubleshootLongClickListener
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryHeroUiModel
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HomeTopStoryHeroItemBinding

/**
 * ViewHolder for the hero variant of a top story.
 */
class TopStoryHeroViewHolder(
    parent: ViewGroup,
    private val onHomeItemClickedListener: OnHomeItemClickedListener,
    private val troubleShootLongPressListener: TroubleshootLongClickListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The view type id is the layout resource id itself.
     */
    companion object {
        private val layout = R.layout.home_top_story_hero_item
        val type = layout
    }

    private val binding = HomeTopStoryHeroItemBinding.bind(itemView)
    /**
     * Null until the first bind, and replaced on every later bind.
     */
    private var boundModel: TopStoryHeroUiModel? = null

    init {
        // Set corner radius on thumbnail once
        clipCorners(binding.topStoryThumbnail, itemView.resources.getDimensionPixelSize(R.dimen.border_radius_8).toFloat())

        // A click that comes before any bind is ignored. After a bind, the listener gets the bound
        // model's content and module location.
        binding.root.setOnClickListener {
            boundModel?.let { model ->
                onHomeItemClickedListener.onTopStoryClicked(model.content, model.moduleLocation)
            }
        }

        // Both callbacks receive the touch coordinates and the bound content's info model, which
        // is null if nothing is bound yet.
        val onTouchListener = HomeViewHolderHelper.createTroubleshootLongPressListener(
            { x, y ->
                troubleShootLongPressListener.onSingleFingerLongClick(boundModel?.content?.infoModel, x, y)
            },
            { x, y ->
                troubleShootLongPressListener.onTwoFingerLongClick(boundModel?.content?.infoModel, x, y)
            }
        )
        binding.root.setOnTouchListener(onTouchListener)
    }

    fun bind(model: TopStoryHeroUiModel) {
        boundModel = model
        val content = model.content

        bindTopStoryCell(
            content = content,
            thumbnail = binding.topStoryThumbnail,
            contentLabel = binding.topStoryContentLabel,
            leagueLogo = binding.topStoryLeagueRow.topStoryLeagueLogo,
            leagueName = binding.topStoryLeagueRow.topStoryLeagueName,
            leagueAge = binding.topStoryLeagueRow.topStoryLeagueAge,
            leagueLiveContainer = binding.topStoryLeagueRow.topStoryLeagueLiveContainer,
            leagueLiveAnimation = binding.topStoryLeagueRow.topStoryLeagueLiveAnimation,
            title = binding.topStoryTitle,
            isHero = true
        )

        // With the debug setting on, the tag holds the recommender content id, or null when the
        // model returns no info model.
        if (DebugSettingsRepository.shouldAnimateImpresions()) {
            itemView.tag = model.getHomeFeedContentInfoModel()?.recommenderContentId
        }
    }
}
