/*
 * Holds one profile whose attributes map names to AdobePassProfileAttribute entries, and any field
 * may be null.
 */
package com.cydevia.adobepass.model

data class AdobePassProfile(
    val notBefore: Long?,
    val notAfter: Long?,
    val issuer: String?,
    val type: String?,
    val attributes: Map<String, AdobePassProfileAttribute>?
)
