/*
 * Carries the requested screen name, which, unlike the response models, is non-null.
 */
package com.cydevia.login.model.zippy

data class UpdateScreenNameRequest(
    val screenName: String
)
