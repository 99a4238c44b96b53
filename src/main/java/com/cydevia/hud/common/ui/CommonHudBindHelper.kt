package com.cydevia.hud.common.ui

import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.widget.TextView

/**
 * The cap is in dp and converted per display density. For example, 18dp is 36px at density 2.0.
 */
private const val HUD_TV_LOGO_MAX_HEIGHT_DP = 18f

fun bindChannelsWithMaxImageSpanHeight(channelsTextView: TextView, channels: CharSequence?) {
    // Only Spanned text can hold ImageSpans. Plain text and null are set without change.
    if (channels is Spanned) {
        val maxHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            HUD_TV_LOGO_MAX_HEIGHT_DP,
            channelsTextView.resources.displayMetrics
        ).toInt()

        channels.getSpans(0, channels.length, ImageSpan::class.java).forEach {
            val drawable = it.drawable
            // Prefer the bounds already set on the drawable, falling back to its intrinsic size
            val height = drawable.bounds.height().takeIf { h -> h > 0 } ?: drawable.intrinsicHeight
            val width = drawable.bounds.width().takeIf { w -> w > 0 } ?: drawable.intrinsicWidth

            // If we need to resize something, it's always the height
            if (height > maxHeightPx && height > 0) {
                // The width is scaled by the same ratio to keep the aspect. With a 36px cap, a
                // 60x40 drawable becomes 54x36. Drawables at or under the cap are left as they
                // are.
                val ratio = maxHeightPx.toFloat() / height
                drawable.setBounds(0, 0, (width * ratio).toInt(), maxHeightPx)
            }
        }
    }

    channelsTextView.text = channels
}
