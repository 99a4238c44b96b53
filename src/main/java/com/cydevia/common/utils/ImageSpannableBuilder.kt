package com.cydevia.common.utils

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import com.cydevia.common.CenteredImageSpan

import java.util.regex.Matcher
import java.util.regex.Pattern

object ImageSpannableBuilder {

    /**
     * Usage:
     * Start with originalString of: "yo 🎤 something"
     * Replace it with:
     * "yo   something"
     * with a drawable in place of the emoji
     *
     * @param originalString original string
     * @param patternString pattern string to match for image span
     * @param imageDrawable image drawable
     * @return the new SpannableStringBuilder, or null if there was no match
     */
    fun getSpannedStringBuilder(originalString: CharSequence, patternString: String, imageDrawable: Drawable): SpannableStringBuilder? {
        // The builder starts with any spans already on originalString.
        val builder = SpannableStringBuilder(originalString)
        val pattern: Pattern = Pattern.compile(patternString)
        val matcher: Matcher = pattern.matcher(originalString)
        // Only the first match gets the image; later matches stay as text.
        if (matcher.find()) {
            // ImageSpan draws at the drawable's bounds, so they must be set first.
            imageDrawable.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
            val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // ALIGN_CENTER is only available from API 29
                ImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_CENTER)
            } else {
                // centered fallback for older API levels
                CenteredImageSpan(imageDrawable)
            }
            // Span length is the pattern with backslashes removed, so it fits literal patterns,
            // e.g. "\?" covers one character.
            builder.setSpan(imageSpan, matcher.start(), matcher.start() + patternString.replace("\\", "").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return builder
        }
        return null
    }
}
