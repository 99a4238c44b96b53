package com.cydevia.leaguesections.watch.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.watch.ui.model.TrendingVideoUiModel

/**
 * Identity and content checks are delegated to the model's own areItemsSame and areContentsSame.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<TrendingVideoUiModel>() {
    override fun areItemsTheSame(oldItem: TrendingVideoUiModel, newItem: TrendingVideoUiModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: TrendingVideoUiModel, newItem: TrendingVideoUiModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
