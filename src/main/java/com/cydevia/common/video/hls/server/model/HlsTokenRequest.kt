/*
 * Request body for an HLS token call, pairing a user id with a package code that the token manager
 * fills from its fixed constant.
 */
package com.cydevia.common.video.hls.server.model

class HlsTokenRequest(
    val userId: String,
    val packageCode : String
)
