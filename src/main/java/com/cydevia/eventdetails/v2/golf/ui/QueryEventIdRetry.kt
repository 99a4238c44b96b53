/*
 * Snackbar retry action that hides the fragment's snackbar and then issues the event id query
 * again.
 */
package com.cydevia.eventdetails.v2.golf.ui

import com.cydevia.common.utils.SnackbarUtils

internal class QueryEventIdRetry constructor(
    private val fragment: GolfEventDetailsFragment
) : SnackbarUtils.SnackbarRetry {
    override fun retry() {
        fragment.hideSnackBar()
        fragment.queryEventId()
    }
}
