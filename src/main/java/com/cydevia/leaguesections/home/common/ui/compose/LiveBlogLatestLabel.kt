/*
 * Composable lambda with no parameters that shows the live_blog_latest string in the
 * alert_text_dark color with the theme's callout style.
 */
package com.cydevia.leaguesections.home.common.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.cydevia.compose.ArrowheadTheme
import com.cysario.sclib.R

val liveBlogLatestLabel = @Composable {
    val liveBlogLatestText = stringResource(R.string.live_blog_latest)

    Text(
        text = liveBlogLatestText,
        color = colorResource(R.color.alert_text_dark),
        style = ArrowheadTheme.typography.callout,
    )
}
