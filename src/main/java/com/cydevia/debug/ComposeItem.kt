/*
 * Describes one catalog row: a title, an optional description, an optional tap action and its
 * composable content.
 */
package com.cydevia.debug

import androidx.compose.runtime.Composable

data class ComposeItem(
    val title: String,
    val description: String? = null,
    val onClick: (() -> Unit)? = null,
    val content: @Composable () -> Unit,
)
