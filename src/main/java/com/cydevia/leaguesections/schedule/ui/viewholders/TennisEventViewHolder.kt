/*
 * Displays one tennis tournament row in a RecyclerView schedule list. The holder inflates its own
 * layout and binds both the top-level layout and a nested details group. It keeps the most
 * recently bound model so that one click listener, installed once, reports whichever tournament
 * the recycled row currently shows.
 */
package com.cydevia.leaguesections.schedule.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.schedule.model.ScheduleEventClickedListener
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import com.cydevia.leaguesections.scores.server.models.tennis.getLevelDisplayName
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TennisScheduleItemBinding
import com.cysario.sclib.databinding.TennisScheduleItemIncludeBinding

class TennisEventViewHolder(
    parent: ViewGroup,
    private val tennisEventClickedListener: ScheduleEventClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private val layout: Int = R.layout.tennis_schedule_item
        /**
         * Exposes the layout resource id as the view type, so an adapter can match this holder by
         * the same value it inflates.
         */
        val type: Int = layout
    }

    private val binding = TennisScheduleItemBinding.bind(itemView)
    private val includeBinding = TennisScheduleItemIncludeBinding.bind(binding.eventDetailsGroup)
    /**
     * Null until the first bind, so a click before then is ignored by the safe call in the
     * listener.
     */
    private var boundModel: TennisArenaScheduleEvent? = null

    init {
        itemView.setOnClickListener {
            boundModel?.let { tennisEventClickedListener.onEventClicked(it) }
        }
    }

    fun bind(tennisTournament: TennisArenaScheduleEvent) {
        boundModel = tennisTournament

        includeBinding.eventName.text = tennisTournament.eventName
        binding.eventDate.text = tennisTournament.eventDateRange
        binding.currentEventIndicator.setVisibleOrGone(tennisTournament.isCurrentItem)

        // Both branches set a color because a recycled row would otherwise keep the color from its
        // previous binding.
        if (tennisTournament.isCurrentItem) {
            binding.eventDate.setTextColor(ArrowheadThemeUtils.getAccentColor(itemView.rootView.context))
        } else {
            binding.eventDate.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.rootView.context))
        }

        includeBinding.eventLocation.setTextOrGone(tennisTournament.location)
        includeBinding.venueName.setTextOrGone(tennisTournament.venueName)
        includeBinding.surfaceType.setTextOrGone(tennisTournament.surface)
        // A missing competition level passes null instead of a display name.
        includeBinding.level.setTextOrGone(tennisTournament.competitionLevel?.getLevelDisplayName())
    }
}
