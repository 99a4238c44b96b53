package com.cydevia.leaguesections.home.common.ui.model

/**
 * Both callbacks pass the content info and the raw screen coordinates of the press.
 */
interface TroubleshootLongClickListener {
    /**
     * Used for troubleshooting the content described by [contentInfoModel]
     */
    fun onSingleFingerLongClick(contentInfoModel: HomeFeedContentInfoModel?, rawX: Float, rawY: Float)
    fun onTwoFingerLongClick(contentInfoModel: HomeFeedContentInfoModel?, rawX: Float, rawY: Float)
}
