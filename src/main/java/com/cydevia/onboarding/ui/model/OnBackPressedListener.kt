package com.cydevia.onboarding.ui.model

/**
 * Lets a screen handle back presses itself before the caller does.
 */
interface OnBackPressedListener {
    /**
     * Implementations can put custom handling of the back pressed here.
     * @return true to consume the backpressed event, and false to let the caller handle it.
     */
    fun onBackPressed(): Boolean
}
