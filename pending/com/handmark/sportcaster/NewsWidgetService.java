/*
 * Hands the widget host a new NewsRemoteViewsFactory for each bound intent, built with the
 * application context.
 */
package com.handmark.sportcaster;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class NewsWidgetService extends RemoteViewsService {
	@Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NewsRemoteViewsFactory(this.getApplicationContext(), intent);
    }
    
}
