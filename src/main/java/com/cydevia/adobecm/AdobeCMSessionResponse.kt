package com.cydevia.adobecm

/**
 * A started or refreshed session: its id and how long to wait before the next heart beat.
 */
class AdobeCMSessionResponse(val sessionId: String?, val nextHeartBeatTimeInMS: Long)
