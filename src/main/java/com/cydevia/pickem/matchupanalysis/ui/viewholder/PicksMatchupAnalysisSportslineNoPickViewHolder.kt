/*
 * Renders a SportsLine row where there is no pick to show, in one of three display modes. The
 * constructor inflates the shared pick layout and connects the subscribe button to an optional
 * listener. bind chooses the mode from the model's flags. Each branch sets the visibility of both
 * the hidden group and the note header, so a recycled holder does not keep those settings from its
 * previous model.
 */
package com.cydevia.pickem.matchupanalysis.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.matchupanalysis.ui.PicksMatchupAnalysisSportslineNoPickModel
import com.cydevia.pickem.matchupanalysis.ui.adapter.PicksMatchupAnalysisSportslineClickListener
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksMatchupAnalysisSportslinePickBinding

class PicksMatchupAnalysisSportslineNoPickViewHolder (
    parent: ViewGroup,
    sportslineSubscribeClickListener: PicksMatchupAnalysisSportslineClickListener?
) : RecyclerView.ViewHolder (
    LayoutInflater.from (parent.context).inflate(layout, parent, false)
){
    /**
     * type is the same value as the layout resource id, so the adapter can use the layout id as
     * this row's view type.
     */
    companion object{
        private val layout = R.layout.picks_matchup_analysis_sportsline_pick
        val type = layout
    }

    private val binding = PicksMatchupAnalysisSportslinePickBinding.bind(itemView)

    init{
        // The listener may be null, in which case tapping the button does nothing.
        binding.sportslineSubscribeButton.setOnClickListener {
            sportslineSubscribeClickListener?.onSportslineSubscribeClicked()
        }
    }

    /**
     * Bind the SportsLine no pick model and run the correct visibility checks
     * @param model SportsLine No Pick Object
     */
    fun bind (model: PicksMatchupAnalysisSportslineNoPickModel)
    {
        // isUnavailable is checked before isError, so a model with both flags set shows the note
        // header.
        if(model.isUnavailable){
            binding.run {
                noPickHiddenGroup.visibility = View.GONE
                sportslineMatchupNoteHeader.visibility = View.VISIBLE
                aboutSportslineText.setText(model.noPickText)
            }
        } else if(model.isError){
            // The error mode hides the note header as well, leaving only the no-pick text visible.
            binding.run{
                noPickHiddenGroup.visibility = View.GONE
                sportslineMatchupNoteHeader.visibility = View.GONE
                aboutSportslineText.setText(model.noPickText)
            }
        } else {
            // In the normal mode the note header appears only for subscribers, and the confidence
            // text, outline and lock logo are filled in.
            binding.run {
                noPickHiddenGroup.visibility = View.VISIBLE
                sportslineMatchupNoteHeader.setVisibleOrGone(model.isSportslineSubscriber)
                aboutSportslineText.setText(model.aboutSportslineText)
                sportslinePickPercentText.setText(model.confidencePercentText)
                // A null confidenceRatio clears the outline fill.
                sportslinePickPercentageOutline.setFilledRatio(model.confidenceRatio?.toFloat() ?: 0f)
                sportslinePickLogo.setImageResource(R.drawable.ic_sportsline_lock)
            }
        }
    }
}
