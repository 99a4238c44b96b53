/*
 * Defines the callbacks a news list fires when an item is tapped, split by item kind. A
 * redzone-eligible article falls back to the general selection callback with a null game title
 * unless an implementer overrides it.
 */
package com.cydevia.leaguesections.news.ui

import android.content.Context
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.model.EventData

/**
 * Listener to receive news list item selection events
 */
interface INewsListItemSelectionListener {

    fun onNewsListItemSelected(context: Context, selectedItem: INewsListItem, gameTitle: String?)

    fun onNewsLiveVideoItemSelected(context: Context, selectedItem: LiveVideoInterface)
    fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData)
    
    fun onRedzoneEligibleArticleSelected(context: Context, selectedItem: INewsListItem) {
         onNewsListItemSelected(context, selectedItem, null)
    }
}
