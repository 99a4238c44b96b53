/*
 * Response body of a JWT token call; the token may be null.
 */
package com.cydevia.common.video.hls.server.model

class JwtTokenResponse(val token: String?)
