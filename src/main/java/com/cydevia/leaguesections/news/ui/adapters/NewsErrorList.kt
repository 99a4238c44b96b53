/*
 * Builds the news list for an error state: an optional draft model first, then an error inline
 * message titled with the whoops string and carrying a refresh button.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class NewsErrorList : NewsListBase {
    constructor(context: Context,
                errorMessage: String,
                baseDraftModel: BaseDraftModel?) : super() {
        var hasBaseDraftModel = false
        // A given draft model stays above the error message.
        baseDraftModel?.let {
            newsItems.add(it)
            hasBaseDraftModel = true
        }
        newsItems.add(CommonInlineMessageModel(
            title = SportCaster.getInstance().getString(R.string.whoops),
            description = errorMessage,
            buttonInfo = ButtonInfo(SportCaster.getInstance().getString(R.string.refresh)),
            inlineMessageType = InlineMessageType.ERROR))
    }

    /**
     * Delegates with no draft model, so the list holds only the error message.
     */
    constructor(context: Context,
                errorMessage: String) : this(context, errorMessage, null)
}
