/*
 * Hands each widget collection request to a new ScoresRemoteViewsFactory built with the
 * application context and the widget's intent.
 */
package com.handmark.sportcaster;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ScoresWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ScoresRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
