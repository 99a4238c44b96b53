/*
 * After the controls fade-out animation ends, hides the header's video controls. The fragment's
 * current header video state decides whether the timestamp is hidden along with them.
 */
package com.cydevia.news.article.ui

import android.view.View
import android.view.animation.Animation
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.databinding.FragmentArticleBinding

class TransitionControlsAlphaListener(
    private val vb: FragmentArticleBinding,
    private val fragment: ArticleFragment
): SimpleAnimationListener()  {
    override fun onAnimationEnd(animation: Animation?) {
        // The overlay becomes GONE and gives up its space, while the individual controls become
        // INVISIBLE and keep their layout positions.
        vb.header.controlsOverlay.visibility = View.GONE
        vb.header.headerVideoPlayPause.visibility = View.INVISIBLE
        vb.header.headerVideoExpand.visibility = View.INVISIBLE
        vb.header.mute.visibility = View.INVISIBLE
        vb.header.articleHeaderCaptions.visibility = View.INVISIBLE
        vb.header.articleHeaderVideoDescriptionExpanded.visibility = View.INVISIBLE

        //keep visibility for this control if an ad is playing
        if (fragment.currentHeaderVideoState != MutedAutoPlayStateEnum.AD_PLAYING) {
            vb.header.articleHeaderTimestamp.visibility = View.INVISIBLE
        }
    }
}
