/*
 * Request body for a JWT token: a nullable user id and a package code.
 */
package com.cydevia.common.video.hls.server.model

class JwtTokenRequest(val userId: String?,
                      val packageCode: String)
