/*
 * Parcelable network reference whose logo URL, unless passed in, is derived from the abbreviation
 * and stays null when the abbreviation is null.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable

import com.cydevia.utils.ChannelUtils

import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedChannel(
    val networkName: String?,
    val networkAbbreviation: String?,
    val networkLogoUrl: String? = networkAbbreviation?.let { ChannelUtils.getNetworkLogoPngUrl(it) }
): Parcelable
