package com.zalravio.android.avia.player.dao.ad

import com.zalravio.android.avia.common.logging.AviaLog
import java.util.Locale

/**
 * Type of the Ad. Each Ad has an associated Ad Type which indicates the type of Ad pod that
 * the ad belongs to.
 *
 * The same ad type can belong to multiple ad pods; this indicates that the ad will
 * be played multiple times throughout the course of the content (e.g., mid-roll)
 * Typically the PRE/POST Ad Type will be associated with a single Ad in the Ad Pod.
 */
enum class AviaAdType {
    PRE,
    MID,
    POST,

    //Double Box types, mapped from SLAU values by fromSlau
    HYLDAMIDROLL,
    HYLDALBAR,
    HYLDADOUBLEBOX;

    companion object {
        /**
         * The when covers every AviaAdPodType, so a new pod type will not compile until it is
         * mapped here. The double box types never come from this method.
         */
        @JvmStatic
        fun from(podType: AviaAdPodType) = when (podType) {
            AviaAdPodType.PRE -> PRE
            AviaAdPodType.MID -> MID
            AviaAdPodType.POST -> POST
        }

        /**
         * Matching ignores case and surrounding spaces, so " HyldaLBar " gives HYLDALBAR.
         */
        @JvmStatic
        fun fromSlau(slau: String): AviaAdType = when(slau.lowercase(Locale.getDefault()).trim()) {
            "hyldamidroll" -> HYLDAMIDROLL
            "hyldalbar" -> HYLDALBAR
            "hyldadoublebox" -> HYLDADOUBLEBOX
            else -> run {
                //Unknown values fall back to HYLDAMIDROLL
                AviaLog.w("Unknown SLAU value: $slau, defaulting to HYLDAMIDROLL")
                // An empty string also ends up here.
                HYLDAMIDROLL
            }
        }
    }
}
