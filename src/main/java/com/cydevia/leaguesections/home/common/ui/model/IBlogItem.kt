/*
 * Blog feed item contract that adds a stable list key taken from the id and a bar color.
 */
package com.cydevia.leaguesections.home.common.ui.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

interface IBlogItem : IDiffCompare {
    val id: String
    val leaguePrimaryColor: Int?

    fun stableKey(): String = id

    @Composable
    fun barColor(): Color {
        return leaguePrimaryColor?.let { Color(it) }
            ?: Color(ArrowheadThemeUtils.getColor(LocalContext.current, R.attr.app_secondary_surface))
    }
}
