/*
 * Shows or hides a filter chip's league logo. bindLogo chooses a path from the option's logo type.
 * Only app-config league logos are fetched: the dark or light URL is chosen by the current theme,
 * and a square bitmap of imageDimen is loaded through the Glide wrapper into a custom target. The
 * row may be recycled before the load finishes, so the callbacks compare the option stored in
 * itemView.tag with the option that started the load, and change the chip only if they match. The
 * caller must set that tag before calling bindLogo.
 */
package com.cydevia.common.filters.ui.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.common.filters.ui.model.FilterLogoType
import com.cydevia.common.filters.ui.model.FilterOption
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.google.android.material.chip.Chip

fun bindLogo(
    model: FilterOption,
    imageDimen: Int,
    itemView: View,
    chip: Chip
) {
    when (model.filterLogoInfo?.logoType) {
        FilterLogoType.APP_CONFIG_LEAGUE_LOGO -> {
            bindAppConfigLeagueLogo(model, imageDimen, itemView, chip)
        }
        else -> {
            // Any other logo type, or a null filterLogoInfo, hides the icon straight away.
            chip.isChipIconVisible = false
        }
    }
}

private fun bindAppConfigLeagueLogo(
    model: FilterOption,
    imageDimen: Int,
    itemView: View,
    chip: Chip
) {
    val isDarkTheme = Configuration.isDarkTheme()
    val logoUrl = if (isDarkTheme) {
        model.filterLogoInfo?.logoUrlOnDark
    } else {
        model.filterLogoInfo?.logoUrlOnLight
    }
    val target = object : CustomTarget<Bitmap>(imageDimen, imageDimen) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (isBoundToModel(model, itemView)) {
                val drawable = BitmapDrawable(itemView.context.resources, resource)
                chip.chipIcon = drawable
                chip.isChipIconVisible = true
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (isBoundToModel(model, itemView)) {
                chip.isChipIconVisible = false
            }
        }

        // Leaves the chip alone, so it keeps its current icon until a later bind replaces or hides
        // it.
        override fun onLoadCleared(placeholder: Drawable?) {
            // do nothing
        }
    }

    // True only when the theme-matching URL is non-null. A null URL skips the load, and the icon
    // is hidden below.
    val wasLoadStarted = logoUrl?.let {
        GlideLogoWrapper.loadBitmapWith(
            itemView.context,
            VersionLeagueSignature("league"),
            logoUrl,
            RequestOptions()
        ).into(target)
    } != null

    if (!wasLoadStarted) {
        chip.isChipIconVisible = false
    }
}

/**
 * Compares selection, id and label rather than identity, so an equal option rebound to the row
 * still accepts the bitmap. A missing tag, or a tag that is not a FilterOption, counts as not
 * bound.
 */
private fun isBoundToModel(item: FilterOption, itemView: View) =
    (itemView.tag as? FilterOption)?.let {
        it.isSelected == item.isSelected && it.id == item.id && it.label == item.label
    } ?: false
