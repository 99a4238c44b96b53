package com.cydevia.leaguesections.home.common.viewmodel.model

/**
 * Log tag for InlineVideo.build; internal, so other files in this module can use it.
 */
internal const val TAG = "InlineVideo"
