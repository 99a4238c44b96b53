package com.cydevia.leaguesections.watch.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.watch.ui.model.WatchPromoUiModel

/**
 * Row identity comes from areItemsSame; only matching rows are compared with areContentsSame to
 * decide on a rebind.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<WatchPromoUiModel>() {

    override fun areItemsTheSame(oldItem: WatchPromoUiModel, newItem: WatchPromoUiModel): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: WatchPromoUiModel, newItem: WatchPromoUiModel): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
