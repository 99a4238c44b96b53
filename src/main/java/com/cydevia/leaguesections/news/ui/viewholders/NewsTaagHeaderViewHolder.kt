/*
 * Header row for the followed-teams section, filled with fixed title and button strings.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.ui.model.NewsTaagHeaderModel
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagMainHeaderBinding

/**
 * Header of the home news "teams at a glance" section; its button opens the teams editor.
 */
class NewsTaagHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = NewsTaagMainHeaderBinding.bind(itemView)

    init {
        // Launches FollowTeamsActivity from the button's own context.
        binding.newsTaagEditTeamsButton.setOnClickListener {
            FollowTeamsActivity.launchActivity(it.context)
        }
    }

    /**
     * The model is ignored, so both texts always come from fixed string resources.
     */
    @Suppress("UNUSED_PARAMETER")
    fun bind(model: NewsTaagHeaderModel) {
        binding.newsTaagHeaderTitle.setText(R.string.filter_option_my_teams)
        binding.newsTaagEditTeamsButton.setText(R.string.more_tab_add_teams)
    }

    companion object {
        private const val layout = R.layout.news_taag_main_header
        /**
         * The layout id serves as this holder's view type.
         */
        const val type = layout
    }
}
