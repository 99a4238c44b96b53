package com.cydevia.leaguesections.news.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoModel

/**
 * Identity and content checks are left to the model's own comparison methods, so changing those
 * methods changes which rows animate or rebind.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<NewsTaagTeamVideoModel>() {
    override fun areItemsTheSame(oldItem: NewsTaagTeamVideoModel, newItem: NewsTaagTeamVideoModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: NewsTaagTeamVideoModel, newItem: NewsTaagTeamVideoModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
