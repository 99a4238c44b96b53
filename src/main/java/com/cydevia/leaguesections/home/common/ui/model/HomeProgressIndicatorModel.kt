/*
 * Stateless loading-indicator row shared by the For You, Following and Trending lists; every
 * instance matches any other with equal contents, so diffing keeps one row and never rebinds it.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem

class HomeProgressIndicatorModel : IForYouItem, IFollowingItem, ITrendingItem {
    override fun areItemsSame(other: IDiffCompare): Boolean = other is HomeProgressIndicatorModel
    override fun areContentsSame(other: IDiffCompare): Boolean = true
}
