/*
 * Maps a server string and an Adobe flag to one of five options; "syncbak" and "stationOptIn"
 * split on the flag, and "authentication" ignores it.
 */
package com.cydevia.data.video

import com.cydevia.debug.Diagnostics

enum class DmaDaiOptinMatrixOption {
    SYNCBAK_AFTER_ADOBE,
    SYNCBAK_AFTER_PPLUS,
    DMADAIOPTIN_AFTER_ADOBE,
    DMADAIOPTIN_AFTER_PPLUS,
    AUTHENTICATION;

    companion object {
        /**
         * Matching is exact and case-sensitive, so ("syncbak", false) gives SYNCBAK_AFTER_PPLUS,
         * but "Syncbak" falls through to the final check.
         */
        fun fromServerString(serverValue: String?, isAdobe: Boolean): DmaDaiOptinMatrixOption? {
            if (serverValue != null) {
                when (serverValue) {
                    "syncbak" -> {
                        return if (isAdobe) SYNCBAK_AFTER_ADOBE else SYNCBAK_AFTER_PPLUS
                    }
                    "stationOptIn" -> {
                        return if (isAdobe) DMADAIOPTIN_AFTER_ADOBE else DMADAIOPTIN_AFTER_PPLUS
                    }
                    "authentication" -> {
                        return AUTHENTICATION
                    }
                }
            }

            // A null or unknown value throws IllegalStateException when diagnostics are enabled;
            // otherwise it returns null.
            if (Diagnostics.getInstance().isEnabled) {
                error("Unexpected server value `${serverValue}`")
            } else {
                return null
            }
        }
    }
}
