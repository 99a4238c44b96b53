/*
 * Callbacks the video banner makes as it starts showing or hiding.
 */
package com.cydevia.eventdetails.common.videobanner.ui

interface OnVideoBannerHideShowListener {
    fun onViewHidden()
    fun onViewShown()
}
