package com.zalravio.android.avia.common

/**
 * Stands in for the com.zalravio video SDK's DRM systems; [str] is the name reported to trackers.
 */
enum class DrmType(val enabled: Boolean, val str: String) {
    NONE(false, "none"),
    WIDEVINE(true, "widevine"),
    PLAYREADY(true, "playready")
}
