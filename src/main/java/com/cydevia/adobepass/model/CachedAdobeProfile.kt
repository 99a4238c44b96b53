/*
 * Profile cache entry in which mvpdId and attributes are non-null, while displayName and logoUrl
 * may be null.
 */
package com.cydevia.adobepass.model

data class CachedAdobeProfile(
    val mvpdId: String,
    val displayName: String?,
    val logoUrl: String?,
    val attributes: Map<String, String>
)
