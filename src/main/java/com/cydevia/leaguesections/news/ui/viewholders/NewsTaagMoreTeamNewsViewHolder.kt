/*
 * Shows a single "more team news" button whose text comes from the bound model, and passes that
 * model's button label and team to the optional click listener when tapped. The click handler is
 * set once at construction and reads whichever model was bound last.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ataglance.taag.ui.TaagClickListener
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamMoreNewsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagMoreTeamNewsBinding

class NewsTaagMoreTeamNewsViewHolder(parent: ViewGroup, taagClickListener: TaagClickListener?) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = NewsTaagMoreTeamNewsBinding.bind(itemView)
    var model: NewsTaagTeamMoreNewsModel? = null

    init {
        binding.moreNewsButton.setOnClickListener {
            // The model is null until bind runs, so an earlier tap does nothing.
            model?.let {
                taagClickListener?.moreTeamNewsClicked(it.buttonLabel, it.team)
            }
        }
    }

    fun bind(model: NewsTaagTeamMoreNewsModel) {
        this.model = model
        binding.moreNewsButton.setText(model.buttonLabel)
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.news_taag_more_team_news
        /**
         * Exposes the private layout resource id as this holder's view type value.
         */
        val type = layout

    }

}
