/*
 * Hosts a nested list of pitch rows inside one item of an outer list. Each holder owns one
 * LivePitchAdapter. bind replaces that adapter's data with the model's pitch events and then
 * scrolls to the last entry.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.baseball.plays.ui.LivePitchListItemDecoration
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.LivePitchAdapter
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchDataList
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LivePitchListModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LivePitchesListBinding

class LivePitchListViewHolder(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
	
	companion object {
		@JvmField
		val type = R.layout.live_pitches_list
		private val layout = R.layout.live_pitches_list
	}
	
	private val binding = LivePitchesListBinding.bind(itemView)
	
	private val adapter = LivePitchAdapter()
	
	init {
		// The decoration and adapter are attached once in init, not in bind, because adding a
		// decoration on every bind would stack copies on the recycled inner list.
		binding.livePitchRecycler.addItemDecoration(LivePitchListItemDecoration())
		binding.livePitchRecycler.isNestedScrollingEnabled = false
		binding.livePitchRecycler.adapter = adapter
	}
	
	fun bind(model: LivePitchListModel) {
		adapter.dataList = LivePitchDataList(model.pitchEvents)
		// Show the most recent pitch once the list has been laid out
		binding.livePitchRecycler.post {
			binding.livePitchRecycler.scrollToPosition(adapter.itemCount - 1)
		}
	}
}
