package com.zalravio.android.avia.player.resource

import android.view.View

/**
 * This class is an open measurement [AviaResourceProvider] if the friendly views cannot be
 * determined when [AviaResourceProvider.start] is called
 */
interface AviaOMUpdateResourceProvider : AviaResourceProvider {

    /**
     * Update the resource provider's friendly views. Usually this is called after
     * [AviaResourceProvider.start] when the views have been inflated.
     * @param updateList the views that are known at the time of call
     */
    fun updateFriendlyViews(updateList: List<View>)
}
