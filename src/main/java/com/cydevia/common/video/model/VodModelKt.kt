/*
 * Maps each on-demand video in a list to a VodModel via VodModel.from.
 */
@file:JvmName("VodModelKt")

package com.cydevia.common.video.model

import com.cydevia.common.video.VideoOnDemandInterface

fun List<VideoOnDemandInterface>.toPlayerVodPlaylist() = map { VodModel.from(it) }
