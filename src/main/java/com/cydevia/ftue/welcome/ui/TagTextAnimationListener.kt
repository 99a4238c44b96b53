package com.cydevia.ftue.welcome.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.cydevia.view.animation.SimpleAnimationListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFtueWelcomeBinding

/**
 * Chained after another animation: once it ends, the tag gets its new text and then slides in from
 * the right.
 */
class TagTextAnimationListener(private val viewBinding: FragmentFtueWelcomeBinding, private val tagText: CharSequence, private val fragment: WelcomeFragment) :
    SimpleAnimationListener() {

    override fun onAnimationEnd(animation: Animation?) {
        //right after the previous animation completes, set the new text and keep the tag hidden
        viewBinding.welcomeTag.visibility = View.INVISIBLE
        viewBinding.welcomeTag.text = tagText

        // create slide in right animation
        val slideIn = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_in_right)
        // set duration
        slideIn.duration = 100
        // The 100 ms set above replaces the resource's own duration; TagTextAnimationEndListener
        // receives this slide-in's callbacks.
        slideIn.setAnimationListener(TagTextAnimationEndListener(viewBinding))
        viewBinding.welcomeTag.startAnimation(slideIn)
    }
}
