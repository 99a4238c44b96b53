/*
 * A parcelable welcome page: its composition live-data key, a tag text and the backup drawable.
 */
package com.cydevia.ftue.welcome.ui.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class FtueWelcomePage(val lottieResCompositionLiveDataKey: String, val tagText: CharSequence, @DrawableRes val backupResId: Int): Parcelable
