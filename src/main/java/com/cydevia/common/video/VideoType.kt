/*
 * Maps each video category to a fixed integer code; the codes are not contiguous.
 */
package com.cydevia.common.video

enum class VideoType(val value: Int) {
    NONE(1000),
    HQ(1001),
    LIVE(1002),
    VOD(1003),
    HQDVR(1005),
    ALL_ACCESS(1007),
    AUTHENTICATED(1008),
    KEY_MOMENTS(1009)
}
