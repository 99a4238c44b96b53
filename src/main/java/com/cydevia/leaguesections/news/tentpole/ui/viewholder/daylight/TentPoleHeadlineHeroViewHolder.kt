/*
 * Holds one hero headline cell, inflating its own layout and keeping the last bound model for
 * click handling. A click anywhere on the item sends that model's content to the listener, if one
 * was given. bind passes all view work to bindTentPoleHeadlineCell with the content label and
 * isHero set to true, so a missing image shows a placeholder. When the holder is recycled, it
 * stops and hides the live indicator.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder.daylight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineHero
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleHeadlineHeroItemBinding

/**
 * Hero headline item, bound with the hero thumbnail fallback.
 */
class TentPoleHeadlineHeroViewHolder internal constructor(
    parent: ViewGroup,
    private val onHomeItemClickedListener: OnHomeItemClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false
    )
),
    INeedRecycled {

    companion object {
        private val layout: Int = R.layout.tent_pole_headline_hero_item
        /**
         * The view type is the layout resource ID, so it differs from the list item holder's type
         * because the two use different layouts.
         */
        val type: Int = layout
    }

    private val binding = TentPoleHeadlineHeroItemBinding.bind(itemView)

    /** Latest model bound to this holder, used by the click listener. */
    private var boundModel: TentPoleHeadlineHero? = null

    /**
     * The listener is set once and reads boundModel when clicked, so rebinding needs no new
     * listener; a click before the first bind does nothing.
     */
    init {
        itemView.setOnClickListener {
            boundModel?.let { hero ->
                onHomeItemClickedListener?.onTentPoleHeadlineClicked(hero.content)
            }
        }
    }

    fun bind(model: TentPoleHeadlineHero) {
        // The model is stored before the views are bound, so a click always refers to the content
        // currently on screen.
        boundModel = model
        val content = model.content
        bindTentPoleHeadlineCell(
            content = content,
            thumbnail = binding.tentpoleHeadlineThumbnail,
            contentLabel = binding.tentpoleHeadlineContentLabel,
            age = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineAge,
            liveContainer = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveContainer,
            liveAnimation = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveAnimation,
            title = binding.tentpoleHeadlineTitle,
            isHero = true
        )
    }

    /**
     * Cancels the looping live animation so a holder waiting for reuse does not keep animating.
     */
    override fun onViewHolderRecycled() {
        clearTentPoleHeadlineLiveIndicator(
            liveContainer = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveContainer,
            liveAnimation = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveAnimation
        )
    }
}
