/*
 * Defines a fixed palette of avatar colors, each pairing a hex string with a color resource, with
 * lookups by random pick or by hex.
 */
package com.cydevia.livelikecomments.model

import androidx.annotation.ColorRes
import com.cysario.sclib.R

enum class MelmeTixAvatarColor(val hex: String, @ColorRes val colorRes: Int) {
    BLUE("#0D55D9", R.color.blue_50),
    GREEN("#059646", R.color.green_70),
    RED("#E10500", R.color.red_50),
    YELLOW("#CC9618", R.color.yellow_60),
    PURPLE("#A52187", R.color.purple_50),
    PINK("#E5007C", R.color.magenta_60);

    companion object {
        const val ATTRIBUTE_KEY = "avatar_color"

        fun random(): MelmeTixAvatarColor = values().random()

        /**
         * Matching ignores case, so "#0d55d9" yields BLUE; a null or unlisted hex returns null.
         */
        fun fromHex(hex: String?): MelmeTixAvatarColor? {
            return values().firstOrNull { it.hex.equals(hex, ignoreCase = true) }
        }
    }
}
