/*
 * Holds the outcome of ensuring a MelmeTix profile, and every field defaults to false or null.
 */
package com.cydevia.livelikecomments.data

data class MelmeTixProfileResult(
    val didStoreNewToken: Boolean = false,
    val isNewProfile: Boolean = false,
    val nickname: String? = null,
    val profileRequestFailed: Boolean = false,
)
