package com.cydevia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Slides a collapsed header down into view as the screen's AppBarLayout scrolls away: hidden
 * above the top while the app bar is expanded, fully shown once it has collapsed.
 */
class SlidingToolbarBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val appBar = dependency as AppBarLayout
        val scrollRange = appBar.totalScrollRange
        val collapsedFraction = if (scrollRange > 0) (-appBar.top.toFloat() / scrollRange).coerceIn(0f, 1f) else 0f
        child.translationY = -child.height * (1f - collapsedFraction)
        return true
    }
}
