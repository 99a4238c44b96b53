/*
 * Private string constants, visible only in this file, naming two banner-visibility state flags
 * and a consumed live-blog notification flag.
 */
package com.cydevia.eventdetails.v2.game.ui

private const val STATE_SHOULD_SHOW_FUBO_PREVIEW_BANNER_IF_AVAILABLE = "previewShouldShowFuboPreviewBannerIfAvailable"
private const val STATE_SHOULD_SHOW_FUBO_PLAYS_BANNER_IF_AVAILABLE = "previewShouldShowFuboPlaysBannerIfAvailable"
private const val STATE_CONSUMED_LIVE_BLOG_NOTIF = "consumedLiveBlogNotif"
