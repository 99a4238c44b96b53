package com.cydevia.eventdetails.v2.golf.ui

import com.google.android.material.appbar.AppBarLayout

/**
 * Always allows the app bar to be dragged.
 */
internal class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
    /**
     * Returning true unconditionally lets drags on the bar itself move it, whatever the content
     * below is doing.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
