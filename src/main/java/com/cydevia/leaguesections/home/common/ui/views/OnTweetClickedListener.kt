/*
 * Callbacks for a tweet tap, which gets native and web URLs, and for mute changes, flagged as
 * user-initiated or not.
 */
package com.cydevia.leaguesections.home.common.ui.views

import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel

interface OnTweetClickedListener {
    fun onTweetClickedListener(tweetId: String, nativeUrl: String, webUrl: String,  infoModel: HomeFeedContentInfoModel?)
    fun onMuteChanged(isNowMuted: Boolean, infoModel: HomeFeedContentInfoModel?, userInitiated: Boolean)
}
