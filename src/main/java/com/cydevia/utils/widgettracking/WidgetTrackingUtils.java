/*
 * Turns a home-screen widget id into a readable widget-type label by looking up the widget's class
 * name in WidgetDataCache and matching it against three known class names.
 */
package com.cydevia.utils.widgettracking;

import com.cydevia.data.WidgetDataCache;
import com.cydevia.debug.Diagnostics;

public final class WidgetTrackingUtils
{
    public static final String TAG = WidgetTrackingUtils.class.getSimpleName();

    public static String getWidgetType( final int widgetId )
    {
        final String className = WidgetDataCache.getInstance().getWidgetData(widgetId).getClassName();
        switch ( className )
        {
        case "com.handmark.sportcaster.FourByOneScores":
            return "4x1 Scores";
        case "com.handmark.sportcaster.FourByTwoNews":
            return "4x2 News";
        case "com.handmark.sportcaster.FourByTwoScores":
            return "4x2 Scores";
        // An unknown class name fails fast when diagnostics are enabled. Otherwise it is only
        // logged, and the method falls through to return null, so callers must handle null.
        default:
            if ( Diagnostics.getInstance().isEnabled() ) {
                throw new IllegalStateException( "Invalid widget type: " + className );
            } else {
                Diagnostics.e( TAG, "Invalid widget type: " + className);
            }
            break;
        }
        return null;
    }
}
