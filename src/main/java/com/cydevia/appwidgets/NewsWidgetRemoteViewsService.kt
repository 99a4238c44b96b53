package com.cydevia.appwidgets

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Gives the news widget's list its rows: one NewsRemoteViewsFactory per widget (the widget id is
 * in the intent).
 */
class NewsWidgetRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        NewsRemoteViewsFactory(applicationContext, intent)
}
