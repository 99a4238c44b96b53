/*
 * When the animation ends, the target view becomes visible or invisible according to show, and a
 * null target is ignored.
 */
package com.cydevia.news.article.ui

import android.view.View
import android.view.animation.Animation
import com.cydevia.view.animation.SimpleAnimationListener

class AnimateHeaderElementsAlphaListener(
    private val targetView: View?,
    private val show: Boolean,
) : SimpleAnimationListener()  {
    override fun onAnimationEnd(animation: Animation?) {
        targetView?.run {
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }
}
