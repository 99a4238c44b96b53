package com.cydevia.utils.url

/** Image formats supported by Fastly. */
enum class FastlyImageFormat (val fastlyFormat: String) {
    /**
     * The fastlyFormat value is appended verbatim as the format query parameter.
     */
    WEBP_LOSSY("webply")
}
