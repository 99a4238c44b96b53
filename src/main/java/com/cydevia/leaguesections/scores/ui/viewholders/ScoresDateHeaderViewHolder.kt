/*
 * Renders a sticky date header in the scores list by inflating its own layout and writing the
 * header title from a ScoresStickyDateHeader on each onBind; the layout resource id is also
 * exposed as the view type.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.model.ScoresStickyDateHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoresDateStickyHeaderBinding

class ScoresDateHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: ScoresDateStickyHeaderBinding = ScoresDateStickyHeaderBinding.bind(itemView)

    fun onBind(scoresStickyDateHeader: ScoresStickyDateHeader) {
        binding.scoresDateStickyHeaderTitle.text = scoresStickyDateHeader.headerTitle
    }

    companion object {
        private val layout = R.layout.scores_date_sticky_header
        val type = layout
    }
}
