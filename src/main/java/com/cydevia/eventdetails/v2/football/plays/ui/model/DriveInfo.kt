/*
 * Holds the play count, yards and duration of one drive and formats them into a styled line for
 * the drive header. build cleans up the duration before construction, and isValid tells whether
 * the play count parses to a non-zero number. scoringSummarySequence builds the bold-number text
 * once and keeps it. The cached text lives outside the constructor, so data-class equality,
 * hashCode and copy ignore it.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.CustomTypefaceTextAppSpan
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R

/**
 * Summary data of a drive: play count, yards and duration
 */
data class DriveInfo(
        val playCount: String,
        val yards: String?,
        val driveDuration: String?,
        val driveId: String?
) {
    companion object {
        fun build(playCount: String,
                  yards: String?,
                  driveDuration: String?,
                  driveId: String?): DriveInfo {
            // A duration for which isOnlyZeroDigitsOrNonDigits returns true is stored as null, so
            // the summary then leaves out the possession part.
            val dur = if (StringUtils.isOnlyZeroDigitsOrNonDigits(driveDuration)) {
                null
            } else {
                driveDuration
            }
            return DriveInfo(playCount, yards, dur, driveId)
        }
    }

    fun isValid(): Boolean {
        // Elvis binds tighter than !=, so "8" is valid, while "0" or a non-numeric count such as
        // "abc" parses to 0 and is not.
        return playCount.toIntOrNull() ?: 0 != 0
    }

    // built on first request, then cached
    private var scoringSequence: CharSequence? = null
    val scoringSummarySequence: CharSequence get() {
        if (scoringSequence == null) {
            val sb = SpannableStringBuilder()
            val boldTypeface: Typeface? = ResourcesCompat.getFont(SportCaster.getInstance(), R.font.proximanova_semibold)
            val footballBoldFontColor: Int = ContextCompat.getColor(SportCaster.getInstance(), R.color.grey_two)

            var boldSpan = CustomTypefaceTextAppSpan(boldTypeface, 0, 0, footballBoldFontColor, null)
            sb.append(playCount)
            sb.setSpan(boldSpan, 0, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(" ${SportCaster.getInstance().getResources().getQuantityString(R.plurals.plays, playCount.toIntOrNull() ?: 0)}")
            if (!yards.isNullOrEmpty()) {
                // A fresh span object is made for each segment because setting the same span
                // instance again would move it rather than add a second one.
                boldSpan = CustomTypefaceTextAppSpan(boldTypeface, 0, 0, footballBoldFontColor, null)
                sb.append(", ")
                var start = sb.length
                sb.append(yards)
                sb.setSpan(boldSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The plural form uses the absolute yardage, so "-3" picks the form for 3 while
                // the shown number keeps its sign; non-numeric yards count as 0.
                sb.append(" ${SportCaster.getInstance().getResources().getQuantityString(R.plurals.yards, Math.abs(yards?.toIntOrNull() ?: 0))}")
            }
            if (!driveDuration.isNullOrEmpty()) {
                boldSpan = CustomTypefaceTextAppSpan(boldTypeface, 0, 0, footballBoldFontColor, null)
                sb.append(", ")
                val start = sb.length
                sb.append(driveDuration)
                sb.setSpan(boldSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(SportCaster.getInstance().getString(R.string.space_possession))
            }
            scoringSequence = sb
        }
        return scoringSequence!!
    }
}
