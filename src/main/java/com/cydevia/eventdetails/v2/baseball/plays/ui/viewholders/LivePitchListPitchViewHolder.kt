/*
 * Shows one pitch of the pitch list: a numbered dot, the pitch result, and the pitch's speed and
 * type text. The model supplies each value ready to display.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListPitchModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LivePitchListPitchBinding

class LivePitchListPitchViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.live_pitch_list_pitch
		private val layout = R.layout.live_pitch_list_pitch
	}
	
	private val binding = LivePitchListPitchBinding.bind(itemView)
	
	fun bind(model: LivePitchListPitchModel) {
		// model.dotDrawable is a drawable resource id, so the model alone picks the dot's look,
		// and the pitch number is set as the same view's text.
		binding.pitchDot.setBackgroundResource(model.dotDrawable)
		binding.pitchDot.text = model.pitchNumber
		binding.pitchResult.text = model.result
		binding.pitchSpeedAndType.text = model.speedAndDescription
	}
}
