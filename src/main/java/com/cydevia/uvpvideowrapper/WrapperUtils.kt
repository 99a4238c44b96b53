package com.cydevia.uvpvideowrapper

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/** URL-encodes the string and also encodes the asterisk, which URLEncoder leaves as is. */
@Throws(UnsupportedEncodingException::class)
internal fun superUrlEncodeString(stringToEncode: String): String =
    URLEncoder.encode(stringToEncode, "utf-8").replace("*", "%2a")
