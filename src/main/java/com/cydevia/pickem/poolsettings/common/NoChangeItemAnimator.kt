package com.cydevia.pickem.poolsettings.common

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator without change animations, so a row rebound while the user types in it is not
 * cross-faded (and keeps its focus).
 */
class NoChangeItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
