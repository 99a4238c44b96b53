/*
 * Snackbar retry callback that calls the fragment's refresh through
 * FragmentExtensions.runIfViewExists rather than directly.
 */
package com.cydevia.eventdetails.v2.game.ui

import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.utils.FragmentExtensions

class RefreshRetry(private val fragment: BaseGameDetailsFragment) : SnackbarUtils.SnackbarRetry {

    override fun retry() {
        FragmentExtensions.runIfViewExists(fragment){
            fragment.refresh()
        }
    }

}
