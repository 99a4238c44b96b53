/*
 * Holds one compact headline row, inflating its own layout and keeping the last bound model so
 * clicks report the right content. bind sends the row's views to bindTentPoleHeadlineCell with no
 * content label and isHero set to false. As a result, a missing or failed thumbnail hides the
 * image view, and the debug thumbnail override applies. When the holder is recycled, it stops and
 * hides the live indicator.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder.daylight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.viewholder.OnHomeItemClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleHeadlineListItem
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleHeadlineListItemBinding

/**
 * Compact headline list item without a content label.
 */
class TentPoleHeadlineListItemViewHolder internal constructor(
    parent: ViewGroup,
    private val onHomeItemClickedListener: OnHomeItemClickedListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false
    )
),
    INeedRecycled {

    companion object {
        private val layout: Int = R.layout.tent_pole_headline_list_item
        /**
         * The layout resource ID doubles as the view type, which keeps it apart from the hero
         * holder's type.
         */
        val type: Int = layout
    }

    private val binding = TentPoleHeadlineListItemBinding.bind(itemView)

    /**
     * This is null until the first bind, and the click listener ignores clicks until then.
     */
    private var boundModel: TentPoleHeadlineListItem? = null

    init {
        // The listener is registered once per holder and reads boundModel at click time, so it
        // follows whatever row was bound last.
        itemView.setOnClickListener {
            boundModel?.let { listItem ->
                onHomeItemClickedListener?.onTentPoleHeadlineClicked(listItem.content)
            }
        }
    }

    fun bind(model: TentPoleHeadlineListItem) {
        boundModel = model
        val content = model.content
        // The content label is passed as null because this layout binds no status tag.
        bindTentPoleHeadlineCell(
            content = content,
            thumbnail = binding.tentpoleHeadlineThumbnail,
            contentLabel = null,
            age = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineAge,
            liveContainer = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveContainer,
            liveAnimation = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveAnimation,
            title = binding.tentpoleHeadlineTitle,
            isHero = false
        )
    }

    /**
     * Cancels the infinite live animation and hides its container before the holder is reused.
     */
    override fun onViewHolderRecycled() {
        clearTentPoleHeadlineLiveIndicator(
            liveContainer = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveContainer,
            liveAnimation = binding.tentpoleHeadlineMetaRow.tentpoleHeadlineLiveAnimation
        )
    }
}
