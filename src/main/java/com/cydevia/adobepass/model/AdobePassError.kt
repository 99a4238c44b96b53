/*
 * Holds error details in seven nullable fields, so check before reading.
 */
package com.cydevia.adobepass.model

data class AdobePassError(
    val action: String?,
    val status: Int?,
    val code: String?,
    val message: String?,
    val details: String?,
    val helpUrl: String?,
    val trace: String?
)
