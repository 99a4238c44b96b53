/*
 * Holds a policy's display title paired with its URL.
 */
package com.cydevia.settings.about.model

data class PolicyModel(
    val title: String,
    val url: String
)
