/*
 * Snackbar retry action that hides the fragment's snackbar and then refreshes the fragment.
 */
package com.cydevia.eventdetails.v2.golf.ui

import com.cydevia.common.utils.SnackbarUtils

internal class InitEventSnackbarRetry constructor(
    private val fragment: GolfEventDetailsFragment
) : SnackbarUtils.SnackbarRetry {
    override fun retry() {
        fragment.hideSnackBar()
        fragment.refresh()
    }
}
