/*
 * Wraps a StubHub link in a fixed Partnerize tracking prefix, falling back to the StubHub home
 * page or to null when the link is null or blank.
 */
package com.cydevia.utils.url

object StubHubHelper {

    private const val partnerizeUrl = "https://prf.hn/click/camref:YOUR_CAMREF/ar:ExampleApp/destination:"

    private const val stubHubDefaultUrl = "https://www.stubhub.com"

    fun buildUrlOrDefault(stubHubUrl: String?): String {
        return stubHubUrl?.takeUnless { it.isBlank() }?.let {
            "$partnerizeUrl$it"
        } ?: "$partnerizeUrl$stubHubDefaultUrl"
    }

    /**
     * Whitespace-only input counts as missing here too, so the result is null.
     */
    fun buildUrl(stubHubUrl: String?): String? {
        return stubHubUrl?.takeUnless { it.isBlank() }?.let {
            "$partnerizeUrl$it"
        }
    }
}
