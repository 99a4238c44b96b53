/*
 * Inflates and binds one at-bat row in the all-plays list, and reports taps on it back to the
 * plays fragment so the at-bat can expand or collapse. The holder keeps the id of the play it last
 * bound, and the click listener set in init reads that id at tap time. Binding sets the
 * team-colour tint on the line, the description text and style, and the triangle that shows
 * whether the row is expanded.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.plays.ui.BaseballPlaysFragment
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AllPlaysAtBatModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballAllAtBatBinding

class AllPlaysAtBatViewHolder(parent: ViewGroup, private val expandedListener: BaseballPlaysFragment.OnPlaysAtBatExpandedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The layout resource id also serves as this holder's view type, so type and inflated layout
     * cannot drift apart.
     */
    companion object {
        @LayoutRes
        private val layout = R.layout.baseball_all_at_bat
        @JvmField
        val type = layout
    }

    private val binding = BaseballAllAtBatBinding.bind(itemView)
    /**
     * Stays null until the first bind and is replaced on every bind, so it always names the play
     * this recycled view currently shows.
     */
    var playId: String? = null

    init {
        // A tap before any bind has no id, and the safe call skips the listener in that case.
        itemView.setOnClickListener {
            playId?.apply { expandedListener.atBatToggled(this) }
        }
    }

    fun bind(allPlaysAtBatModel: AllPlaysAtBatModel) {
        playId = allPlaysAtBatModel.playId

        binding.atbatLine.imageTintList = ColorStateList.valueOf(allPlaysAtBatModel.teamColor)
        binding.atbatDescription.setText(allPlaysAtBatModel.atBatDescription)

        // Both branches set the colour and the font, so a recycled view that showed a scoring
        // at-bat does not keep the bold style for a non-scoring one.
        if (allPlaysAtBatModel.scoringAtBat) {
            binding.atbatDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_primary_light))
            binding.atbatDescription.typeface = ResourcesCompat.getFont(itemView.context, R.font.proximanova_semibold)
        } else {
            binding.atbatDescription.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_one))
            binding.atbatDescription.typeface = ResourcesCompat.getFont(itemView.context, R.font.proximanova_reg)
        }

        // The indicator is chosen from the model's expanded flag on each bind, and is not toggled
        // here when the row is tapped.
        binding.atbatExpandIndicator.setImageResource(if (allPlaysAtBatModel.expanded) R.drawable.ic_expanded_triangle else R.drawable.ic_collapsed_triangle)
    }
}
