/*
 * Pairs a domain name with its MVPD-initiated flag; both nullable.
 */
package com.cydevia.adobepass.model

data class AdobePassDomain(
    val name: String?,
    val mvpdInitiated: Boolean?
)
