/*
 * Resolves colors, fonts and text sizes from a Context's theme, so callers can style views without
 * looking up attributes themselves. Most color getters delegate to getColor, which returns the
 * resolved attribute's raw data. getThemedAttrValue does the same but returns null when the
 * attribute cannot be resolved. The span builder reads a style's size and font and packs them,
 * with a color, into a CustomTypefaceTextAppSpan.
 */
package com.cydevia.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import tv.belsario.R

object ArrowheadThemeUtils {
    fun getThemeBackgroundColor(context: Context?): Int? {
        // Returns null instead of resolving when no context or theme is available.
        if (context == null || context.theme == null) return null
        return getColor(context, R.attr.colorSurface)
    }

    fun getTextColorPrimary(context: Context): Int = getColor(context, android.R.attr.textColorPrimary)

    fun getTextColorPrimaryInverse(context: Context): Int = getColor(context, android.R.attr.textColorPrimaryInverse)

    fun getTextColorSecondary(context: Context): Int = getColor(context, android.R.attr.textColorSecondary)

    fun getTextColorTertiary(context: Context): Int = getColor(context, android.R.attr.textColorTertiary)

    fun getAccentColor(context: Context): Int = getColor(context, R.attr.colorAccent)

    /**
     * Losing-team scores use the secondary text color, and default team scores below use the
     * primary one.
     */
    fun getScoresLosingTeamColor(context: Context): Int = getColor(context, android.R.attr.textColorSecondary)

    fun getScoresDefaultTeamColor(context: Context): Int = getColor(context, android.R.attr.textColorPrimary)

    fun getFavoritesColor(context: Context): Int = getColor(context, com.cysario.sclib.R.attr.row_highlight)

    fun getSurfaceColor(context: Context): Int = getColor(context, R.attr.colorSurface)

    fun getSecondarySurfaceColor(context: Context): Int = getColor(context, com.cysario.sclib.R.attr.app_secondary_surface)

    fun getTertiarySurfaceColor(context: Context): Int = getColor(context, com.cysario.sclib.R.attr.app_tertiary_surface)

    /**
     * Resolves with reference following enabled, so an attribute that points to a color resource
     * yields the color value itself, which is returned from the data field as is.
     */
    fun getColor(context: Context, attrResId: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrResId, typedValue, true)
        return typedValue.data
    }

    /**
     * Builds a span using the font family and text size of the given style.
     *
     * @param linkColorStateList The color state list for the links
     * @param fontStyle           A combination of [android.graphics.Typeface.BOLD] and [android.graphics.Typeface.ITALIC]
     */
    fun getCustomTypefaceTextAppSpanForStyle(context: Context, styleRes: Int, colorResInt: Int, fontStyle: Int = Typeface.NORMAL, linkColorStateList: ColorStateList? = null): CustomTypefaceTextAppSpan {
        // Order matters: textSize is read at index 0 and fontFamily at index 1 below.
        val attrs = arrayOf(android.R.attr.textSize, android.R.attr.fontFamily)
        // Reads both attributes from the given style resource, not from the theme.
        val typedArray = context.obtainStyledAttributes(styleRes, attrs.toIntArray())
        val fontSizeTypedValue = TypedValue()
        typedArray.getValue(0, fontSizeTypedValue)
        return CustomTypefaceTextAppSpan(
            ResourcesCompat.getFont(context, typedArray.getResourceId(1, com.cysario.sclib.R.font.fsindustrie_medium)),
            fontStyle,
            TypedValue.complexToDimensionPixelSize(fontSizeTypedValue.data, context.resources.displayMetrics),
            context.getColor(colorResInt),
            linkColorStateList).also {
            // Recycles only after every constructor argument has been read from the array.
            typedArray.recycle()
        }
    }

    fun getThemedAttrValue(context: Context, @AttrRes attr: Int): Int? {
        val typedValue = TypedValue()
        val attrValue: Int?
        if (context.theme.resolveAttribute(attr, typedValue, true)) {
            attrValue = typedValue.data
        } else {
            attrValue = null
        }
        return attrValue
    }
}
