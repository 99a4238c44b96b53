package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisSportslineClickListener
import com.cydevia.pickem.matchupanalysis.ui.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisSportslinePickBinding

/**
 * This view holder is for a row which is shown in the event that the sportsline pick cannot be determined.
 */
class MatchupAnalysisSportslineNoPickViewHolder(
        parent: ViewGroup,
        sportslineSubscribeClickListener: PicksMatchupAnalysisSportslineClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * The binding class is tied to the shared sportsline pick layout that this holder inflates,
     * not to a no-pick layout of its own.
     */
    private val binding: PicksMatchupAnalysisSportslinePickBinding = PicksMatchupAnalysisSportslinePickBinding.bind(itemView)

    init {
        // The listener does not depend on the bound model, so it is attached once here rather than
        // on every bind.
        binding.sportslineSubscribeButton.setOnClickListener { sportslineSubscribeClickListener?.onSportslineSubscribeClicked() }
    }

    fun bind(model: MatchupAnalysisSportslineNoPickModel) {
        // The unavailable case is checked before the error case, so when both flags are set the
        // header stays visible.
        if (model.isUnavailable) {
            binding.noPickHiddenGroup.visibility = View.GONE
            binding.sportslineMatchupNoteHeader.visibility = View.VISIBLE
            binding.aboutSportslineText.text = model.noPickText
        } else if (model.isError) {
            binding.noPickHiddenGroup.visibility = View.GONE
            binding.sportslineMatchupNoteHeader.visibility = View.GONE
            binding.aboutSportslineText.text = model.noPickText
        } else {
            /*Show the elements that are hidden when there is no pick*/
            binding.noPickHiddenGroup.visibility = View.VISIBLE
            binding.sportslineMatchupNoteHeader.setVisibleOrGone(model.isSportslineSubscriber)
            binding.aboutSportslineText.text = model.aboutSportslineText
            binding.sportslinePickPercentText.text = model.confidencePercentText

            /*Handle payload which states that we have a percentage to show*/binding.sportslinePickPercentageOutline.setFilledRatio(model.confidenceRatio?.toFloat() ?: 0f)

            /*Set drawable to be a lock image*/
            binding.sportslinePickLogo.setImageResource(R.drawable.ic_sportsline_lock)
        }
    }

    companion object {
        private val layout: Int
            get() = R.layout.picks_matchup_analysis_sportsline_pick

        /**
         * The view type equals the layout id, the same scheme used by the other rows.
         */
        val type: Int
            get() = layout
    }
}
