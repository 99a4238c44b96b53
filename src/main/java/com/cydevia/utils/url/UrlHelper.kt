package com.cydevia.utils.url

object UrlHelper {
    /** Checks if a URL is valid/parameter isn't null and will properly add the parameter. */
    fun addParameter(url: String?, parameter: String?) : String? {
        // A null or blank url or parameter returns url as is, so a null url stays null.
        if (url.isNullOrBlank() || parameter.isNullOrBlank()) {
            return url
        }

        return if (url.contains('?')) {
            "$url&$parameter"
        } else {
            "$url?$parameter"
        }
    }
}
