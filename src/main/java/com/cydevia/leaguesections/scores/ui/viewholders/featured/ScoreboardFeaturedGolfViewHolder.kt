/*
 * Inflates the shared golf cell layout for a featured row and hands every bind, payloads included,
 * to GolfScoreboardViewBindHelper with the compact header, so this holder only owns inflation, the
 * view binding and its view-type id.
 */
package com.cydevia.leaguesections.scores.ui.viewholders.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.viewholders.GolfScoreboardViewBindHelper
import com.cydevia.leaguesections.scores.ui.viewholders.HeaderType
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfCellBinding

class ScoreboardFeaturedGolfViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: ScoreboardGolfCellBinding = ScoreboardGolfCellBinding.bind(itemView)
    private val golfScoreboardViewBindHelper = GolfScoreboardViewBindHelper(binding, scoreSelectedListener, HeaderType.COMPACT)

    companion object {
        private val layout = R.layout.scoreboard_golf_cell
        // Generated once when the companion is first used, so this view type differs from any
        // other id produced by View.generateViewId in the process.
        val type: Int = View.generateViewId()
    }

    fun onBind(event: ScoreboardGolfEvent, payloads: List<Any>) = golfScoreboardViewBindHelper.onBind(itemView.context, event, payloads)
}
