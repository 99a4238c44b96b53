/*
 * The outcome of a screen-name change: the name, a success flag and suggestions, each nullable.
 */
package com.cydevia.login.model.zippy

data class UpdateScreenNameResponse(
    val screenName: String?,
    val updated: Boolean?,
    val suggestions: List<String>?
)
