/*
 * Holds an id, a name, and nullable lists of AdobePassDomain and AdobePassMvpd entries.
 */
package com.cydevia.adobepass.model

data class AdobePassRequestor(
    val id: String?,
    val name: String?,
    val domains: List<AdobePassDomain>?,
    val mvpds: List<AdobePassMvpd>?
)
