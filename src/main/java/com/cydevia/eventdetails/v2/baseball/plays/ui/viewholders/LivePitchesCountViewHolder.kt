/*
 * Draws a ball, strike and out count as rows of lit or unlit indicator images, plus a base
 * diagram, all inside an included layout. Each indicator's threshold is its own index, so
 * indicator n lights once the count reaches n.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchesCountModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballPitchesCountBinding

class LivePitchesCountViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.baseball_pitches_count
		private val layout = R.layout.baseball_pitches_count
	}
	
	private val binding = BaseballPitchesCountBinding.bind(itemView)
	
	fun bind(model: LivePitchesCountModel) {
		// The include binding is nullable, so when the layout lacks it, bind changes nothing.
		binding.baseballPitchesCountInfoInclude?.apply {
			// Example: balls = 2 lights Ball1 and Ball2 green and leaves Ball3 and Ball4 off.
			// Every indicator is set on each bind, so no earlier count lingers.
			pitchesCountBall4.setImageResource(if (model.balls >= 4) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
			pitchesCountBall3.setImageResource(if (model.balls >= 3) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
			pitchesCountBall2.setImageResource(if (model.balls >= 2) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
			pitchesCountBall1.setImageResource(if (model.balls >= 1) R.drawable.baseball_count_on_green else R.drawable.baseball_count_off)
			
			// Strikes and outs use the red lit drawable, and any value of 3 or more lights all
			// three.
			pitchesCountStrike3.setImageResource(if (model.strikes >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			pitchesCountStrike2.setImageResource(if (model.strikes >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			pitchesCountStrike1.setImageResource(if (model.strikes >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			
			pitchesCountOut3.setImageResource(if (model.outs >= 3) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			pitchesCountOut2.setImageResource(if (model.outs >= 2) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			pitchesCountOut1.setImageResource(if (model.outs >= 1) R.drawable.baseball_count_on_red else R.drawable.baseball_count_off)
			
			if (model.inningActive) {
				pitchesCountBases.isVisible = true
				pitchesCountBases.setOccupiedBases(model.onFirstBase, model.onSecondBase, model.onThirdBase)
			} else {
				// isInvisible hides the diagram but keeps its space, so the row does not shift
				// between active and inactive innings. The occupied bases are not updated while it
				// is hidden.
				pitchesCountBases.isInvisible = true
			}
		}
	}
}
