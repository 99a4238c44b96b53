/*
 * Header row whose only action is a "see schedule" button. A tap sends the bound model's team id
 * and league description to the optional listener. bind only stores the model and changes nothing
 * on screen. The click handler set in init reads the stored model at tap time.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsTaagScoresHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsScoresSeeScheduleIncludeBinding
import com.cysario.sclib.databinding.NewsTaagScoresHeaderBinding

class NewsTaagScoresHeaderViewHolder(parent: ViewGroup, val listener: INewsTeamOverviewSelectionListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagScoresHeaderBinding.bind(itemView)
    /**
     * A second binding is built over the same root view, so the include's button is looked up in
     * the already inflated tree.
     */
    private val includeBinding = NewsScoresSeeScheduleIncludeBinding.bind(binding.root)
    private var model: NewsTaagScoresHeaderModel? = null

    init {
        includeBinding.newsScoresSeeScheduleHeaderButton.setOnClickListener {
            // A tap before the first bind finds no model and is ignored.
            model?.let {
                listener?.onViewScheduleClicked(it.teamId, it.leagueDesc)
            }
        }
    }

    fun bind(model: NewsTaagScoresHeaderModel) {
        this.model = model
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_scores_header
        val type = layout

    }

}
