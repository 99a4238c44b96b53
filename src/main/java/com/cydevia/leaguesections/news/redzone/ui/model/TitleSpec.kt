/*
 * Heading data for a tracker item: title text, an optional remote logo with its cache signature
 * key, or a local drawable.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

import androidx.annotation.DrawableRes
import com.bumptech.glide.load.Key

data class TitleSpec(
    val title: String,
    val logoUrl: String?,
    val versionSignatureKey: Key?,
    @DrawableRes val drawableRes: Int? = null
)
