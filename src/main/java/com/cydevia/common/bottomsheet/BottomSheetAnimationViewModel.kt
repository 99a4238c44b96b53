/*
 * ViewModel flag recording whether the bottom sheet intro animation has already played.
 */
package com.cydevia.common.bottomsheet

import androidx.lifecycle.ViewModel

open class BottomSheetAnimationViewModel : ViewModel() {
    var hasAnimatedIntro = false
}
