/*
 * Shows a pickoff entry of the pitch list as a single line of result text, in a layout the holder
 * inflates and binds once.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListPickoffModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LivePitchListPickoffBinding

class LivePitchListPickoffViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.live_pitch_list_pickoff
		private val layout = R.layout.live_pitch_list_pickoff
	}
	
	private val binding = LivePitchListPickoffBinding.bind(itemView)
	
	fun bind(model: LivePitchListPickoffModel) {
		// Only this text is set, so no other state from earlier items needs resetting.
		binding.pickoffResult.text = model.result
	}
}
