/*
 * Contract the home screen uses to drive its visible segment's feedback and tracking.
 */
package com.cydevia.leaguesections.home.ui

import android.os.Bundle

interface IRecommenderFragment {
    fun buildFeedbackArguments(debugSelectedContentId: String? = null): Bundle
    fun finalizeRecommenderActiveItems()
    fun trackMaxViewedPosition()
}
