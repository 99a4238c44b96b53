/*
 * When its animation ends, sets the article header root to GONE so the header no longer takes up
 * layout space.
 */
package com.cydevia.news.article.ui

import android.view.View
import android.view.animation.Animation
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.databinding.FragmentArticleBinding

class DismissVideoHeaderListener(
    val vb: FragmentArticleBinding,

): SimpleAnimationListener()  {
    override fun onAnimationEnd(animation: Animation) {
        vb.header.root.visibility = View.GONE
    }
}
