/*
 * Holds the optional token carried inside a SetAuthToken message.
 */
package com.cydevia.common.cmssockets.models

class TokenData(
    val token: String?
)
