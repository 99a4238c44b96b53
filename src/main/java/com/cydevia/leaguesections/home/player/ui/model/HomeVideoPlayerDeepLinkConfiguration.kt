/*
 * Parcelable pair of an optional id of the video to play and OmnitureData.
 */
package com.cydevia.leaguesections.home.player.ui.model

import android.os.Parcelable

import com.cydevia.utils.OmnitureData
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeVideoPlayerDeepLinkConfiguration(
    val videoIdToPlay: String?,
    val omnitureData: OmnitureData
) : Parcelable
