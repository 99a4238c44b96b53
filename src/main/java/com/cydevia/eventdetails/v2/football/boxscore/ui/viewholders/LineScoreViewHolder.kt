/*
 * Wraps a football line-score view as a list row. The holder keeps the lifecycle owner and the
 * optional team listener it was built with. On each `bind` call it hands them, together with the
 * model, to the view inside the layout.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.LineScoreModel
import com.cydevia.hud.common.ui.TeamSelectedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.LineScoreFootballItemBinding

/**
 * `teamSelectedListener` is nullable and is passed through unchanged, so a null value reaches the
 * line-score view as null.
 */
class LineScoreViewHolder(parent: ViewGroup, val lifecycleOwner: LifecycleOwner,
                          private val teamSelectedListener: TeamSelectedListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: LineScoreFootballItemBinding = LineScoreFootballItemBinding.bind(itemView)

    fun bind(model: LineScoreModel) {
        // The work is delegated to the custom view's own `bind`, which receives the lifecycle
        // owner on every call along with the new model.
        binding.lineScoreFootball.bind(model, lifecycleOwner, teamSelectedListener)
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.line_score_football_item
        @LayoutRes
        const val type = layout
    }
}
