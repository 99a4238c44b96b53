/*
 * Response body of the token call; the token may be null, and the manager reports a null or empty
 * token as an error.
 */
package com.cydevia.common.video.hls.server.model

class HlsTokenResponse(

    val token: String?
)
