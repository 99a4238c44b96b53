/*
 * Response model holding an optional privacy identifier, which is null when absent.
 */
package com.cydevia.login.model.zippy

data class CrossPlatformPrivacyResponse(
        val privacyId: String?
)
