/*
 * Holds the page script name and the organic-link marker used by the full-screen Deeper Dive view.
 */
package com.cyratra.android

internal const val REPORT_CLOSE_RESULT_PAGE_SCRIPT_PREFIX = "window.DeeperDive.reportCloseResultPage"

internal const val UTM_CAMPAIGN_OC_VALUE = "utm_campaign=oc"
