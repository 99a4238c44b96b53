/*
 * Shows the SportsLine panel when no pick can be displayed. Its subscribe button is wired once at
 * construction to forward taps to the optional listener. bind chooses one of three layouts from
 * the model: unavailable hides the pick group but keeps the header, error hides both, and
 * otherwise the locked pick with its confidence text is shown.
 */
package com.cydevia.common.matchupanalysis.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.matchupanalysis.model.MatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisSportslineClickListener
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisSportslinePickBinding

class MatchupAnalysisSportslineNoPickViewHolder(
        parent: ViewGroup,
        sportslineSubscribeClickListener: PicksMatchupAnalysisSportslineClickListener?
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
        )
) {

    /**
     * layout and type hold the same resource id; type exposes that id as this holder's view type
     * value.
     */
    companion object {
        @LayoutRes
        private val layout: Int = R.layout.picks_matchup_analysis_sportsline_pick

        @JvmStatic
        val type: Int = R.layout.picks_matchup_analysis_sportsline_pick
    }

    private val binding = PicksMatchupAnalysisSportslinePickBinding.bind(itemView)

    init {
        // The listener is set once here rather than in bind, so every bind reuses it; with a null
        // listener, taps do nothing.
        binding.sportslineSubscribeButton.setOnClickListener {
            sportslineSubscribeClickListener?.onSportslineSubscribeClicked()
        }
    }

    fun bind(model: MatchupAnalysisSportslineNoPickModel) {
        // isUnavailable is checked before isError, so a model with both flags set takes the
        // unavailable layout.
        if (model.isUnavailable) {
            binding.noPickHiddenGroup.visibility = View.GONE
            binding.sportslineMatchupNoteHeader.visibility = View.VISIBLE
            // The unavailable and error branches differ only in the header, and both show
            // noPickText in place of the about text.
            binding.aboutSportslineText.setText(model.noPickText)
        } else if (model.isError) {
            binding.noPickHiddenGroup.visibility = View.GONE
            binding.sportslineMatchupNoteHeader.visibility = View.GONE
            binding.aboutSportslineText.setText(model.noPickText)
        } else {
            binding.noPickHiddenGroup.visibility = View.VISIBLE
            // In this branch the header is shown only for subscribers.
            binding.sportslineMatchupNoteHeader.setVisibleOrGone(model.isSportslineSubscriber)
            binding.aboutSportslineText.setText(model.aboutSportslineText)
            binding.sportslinePickPercentText.setText(model.confidencePercentText)
            // With a null ratio, the outline keeps whatever fill it already had from earlier binds
            // of this view.
            model.confidenceRatio?.also {
                binding.sportslinePickPercentageOutline.setFilledRatio(it)
            }
            binding.sportslinePickLogo.setImageResource(R.drawable.ic_sportsline_lock)
        }
    }
}
