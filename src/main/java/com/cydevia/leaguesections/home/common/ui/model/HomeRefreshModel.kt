/*
 * Stateless refresh row shared by the three home feed lists; it carries no data, so every instance
 * matches any other and always reports unchanged contents.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem

class HomeRefreshModel : IForYouItem, IFollowingItem, ITrendingItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is HomeRefreshModel
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
