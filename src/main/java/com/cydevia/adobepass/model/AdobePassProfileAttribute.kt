/*
 * Holds one attribute entry, whose value AdobePassProfileMapper.getAttributeValue returns and
 * which may be null.
 */
package com.cydevia.adobepass.model

data class AdobePassProfileAttribute(
    val value: String?,
    val state: String?
)
