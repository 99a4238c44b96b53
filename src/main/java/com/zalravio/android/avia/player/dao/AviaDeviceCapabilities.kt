/*
 * Detects and caches what the device can play: DRM schemes, HDCP and Widevine levels, codec
 * support, and display features such as HDR, UHD and refresh rate. One shared instance is served
 * by getInstance. DRM answers are computed lazily once and never recomputed. Codec and display
 * capabilities are built on first read from the current context and availableCodecs, and refresh
 * rebuilds them. init warms these values in parallel so later calls return cached results.
 */
package com.zalravio.android.avia.player.dao

import android.app.Activity
import android.content.Context
import android.media.MediaCodecInfo
import com.zalravio.android.avia.common.lazyMutable
import com.zalravio.android.avia.player.common.C
import com.zalravio.android.avia.player.dao.capabilities.AviaCodecCapabilities
import com.zalravio.android.avia.player.dao.capabilities.AviaDisplayCapabilities
import com.zalravio.android.avia.player.dao.capabilities.AviaDrmCapabilities
import com.zalravio.android.avia.player.dao.capabilities.createCodecCapabilities
import com.zalravio.android.avia.player.dao.capabilities.createDrmCapabilities
import com.zalravio.android.avia.player.dao.capabilities.isCryptoSchemeSupported
import com.zalravio.android.avia.player.player.util.AviaUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class AviaDeviceCapabilities private constructor(
    context: Context
) {

    /**
     * The property initializer writes the backing field directly without running the setter, but
     * getInstance reassigns context right after construction, so the setter still runs. The getter
     * returns the weakly held Activity while it is alive, and otherwise the stored application
     * context.
     */
    var context: Context = context
        set(value) {
            if (value is Activity) {
                weakActivity = WeakReference(value)
            }
            // Only the application context is held strongly, so the shared instance never keeps an
            // Activity reachable. Passing a non-Activity leaves any earlier weakActivity in place,
            // so the getter keeps returning that Activity while it lives.
            field = value.applicationContext
        }
        get() = weakActivity?.get() ?: field

    private var weakActivity: WeakReference<Activity>? = null

    /**
     * PlayReady capability check.
     * Defines if this device support the PlayReady DRM scheme.
     */
    private val supportsPlayReady: Boolean by lazy {
        AviaDrmCapabilities.isCryptoSchemeSupported(C.PLAYREADY_UUID)
    }

    /**
     * Widevine capability check. Defines if this device support the Widevine DRM scheme
     */
    private val supportsWidevine: Boolean by lazy {
        AviaDrmCapabilities.isCryptoSchemeSupported(C.WIDEVINE_UUID)
    }

    private val drm: AviaDrmCapabilities by lazy {
        AviaDrmCapabilities.createDrmCapabilities()
    }

    /**
     * Keeps decoders only, because encoders are filtered out. The set is computed once, and
     * refresh reuses it rather than querying codecs again.
     */
    val availableCodecs: Set<MediaCodecInfo> by lazy {
        AviaUtil.getMediaCodecs().filterNot { it.isEncoder }.toMutableSet()
    }

    /**
     * Built on first read with whatever context the getter returns at that moment, which may be a
     * live Activity. refresh replaces it by assignment.
     */
    private var codecs: AviaCodecCapabilities by lazyMutable {
        AviaCodecCapabilities.createCodecCapabilities(
            context,
            availableCodecs,
        )
    }

    /**
     * Built the same way as codecs, from the current context and the same decoder set, and
     * replaced by refresh.
     */
    private var display: AviaDisplayCapabilities by lazyMutable {
        AviaDisplayCapabilities.createDisplayCapabilities(
            context,
            availableCodecs
        )
    }

    /**
     * PlayReady capability check.
     * Defines if this device support the PlayReady DRM scheme.
     */
    fun supportsPlayReady() = supportsPlayReady

    /**
     * Widevine capability check. Defines if this device support the Widevine DRM scheme
     */
    fun supportsWidevine() = supportsWidevine

    /**
     * It returns the HDCP level.
     */
    fun getHdcpLevel() = drm.hdcpLevel

    /**
     * It gets the Widevine security level.
     */
    fun getWidevineSecurityLevel() = drm.widevineSecurityLevel

    /**
     * It indicates that this device supports the `cbcs` encryption scheme.
     * It requires at least Android Nougat (api 25).
     */
    val supportsCbcs: Boolean
        get() = drm.supportsCbcs

    /**
     * It indicates that this device supports the `cenc` encryption scheme.
     */
    val supportsCenc: Boolean
        get() = drm.supportsCenc

    fun supportsAvc() = codecs.avc

    fun supportsHevc() = codecs.hevc

    fun supportsVp8() = codecs.vp8

    fun supportsVp9() = codecs.vp9

    fun supportsAac() = codecs.aac

    fun supportsDolbyDigital() = codecs.dolbyDigital

    fun supportsDolbyDigitalPlus() = codecs.dolbyDigitalPlus

    fun supportsDolbyAtmos() = codecs.dolbyAtmos

    /**
     * It returns the supported Dolby Vision profiles.
     */
    fun supportsDolbyVisionProfiles(): String? = display.dolbyVisionProfiles

    fun supportsDolbyVision() = display.dolbyVision

    fun supportsHdr10() = display.hdr10

    fun supportsHdr10Plus() = display.hdr10Plus

    fun supportsHlg() = display.hlg

    fun supportsUhd() = display.uhd

    /**
     * True if any of the four formats is reported. Reading it forces display to be built if it has
     * not been yet.
     */
    fun supportsHdr() =
        supportsDolbyVision() || supportsHdr10() || supportsHdr10Plus() || supportsHlg()

    fun refreshRate() = display.refreshRate

    /**
     * Any new context is stored first, so both rebuilt capability sets use it. The DRM values and
     * availableCodecs keep their first results.
     */
    fun refresh(context: Context? = null) {
        context?.let {
            this@AviaDeviceCapabilities.context = it
        }
        codecs = AviaCodecCapabilities.createCodecCapabilities(
            this@AviaDeviceCapabilities.context,
            availableCodecs,
        )
        display = AviaDisplayCapabilities.createDisplayCapabilities(
            this@AviaDeviceCapabilities.context,
            availableCodecs
        )
    }

    /**
     * trimMargin removes everything up to each leading bar, then the newlines are stripped, so the
     * output is one line. Building the string forces drm, codecs and display to initialise.
     */
    override fun toString(): String {
        return """AviaDeviceCapabilities(
            | playReady=${supportsPlayReady()},
            | widevine=${supportsWidevine()},
            | hdcpLevel=${drm.hdcpLevel},
            | widevineSecurityLevel=${drm.widevineSecurityLevel}, 
            | avc=${codecs.avc},
            | hevc=${codecs.hevc},
            | vp8=${codecs.vp8},
            | vp9=${codecs.vp9},
            | dolbyDigital=${codecs.dolbyDigital}, 
            | dolbyDigitalPlus=${codecs.dolbyDigitalPlus},
            | dolbyAtmos=${codecs.dolbyAtmos},
            | dolbyVision=${display.dolbyVision},
            | hdr10=${display.hdr10},
            | hdr10Plus=${display.hdr10Plus},
            | hlg=${display.hlg},
            | uhd=${display.uhd}
            |)
        """.trimMargin().replace("\n", "")
    }

    companion object {

        const val HDCP_LEVEL = "hdcpLevel"

        const val SECURITY_LEVEL = "securityLevel"

        /** The minimum API level to support `cbcs`  */
        const val MIN_CBCS_API_LEVEL = 25

        /**
         * Volatile, so a thread that sees a non-null instance also sees it fully constructed,
         * which the unlocked first check in getInstance depends on.
         */
        @Volatile
        private var instance: AviaDeviceCapabilities? = null

        @JvmStatic
        fun getInstance(context: Context): AviaDeviceCapabilities {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both saw null from each constructing one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AviaDeviceCapabilities(context)
                    }
                }
            }

            // Every call overwrites context with the caller's context. For example, passing an
            // Activity stores it weakly and makes it the context for any lazy build that has not
            // run yet.
            return instance!!.apply {
                this.context = context
            }
        }

        /** Computes the capabilities in parallel, each one in its own job. */
        suspend fun init(context: Context) = supervisorScope {
            val device = getInstance(context)

            // Each launch only reads a value to trigger its lazy initialisation: supportsAvc
            // builds codecs, supportsHdr builds display, and getHdcpLevel builds drm. Under
            // supervisorScope a failing job does not cancel the others, and init returns only
            // after all of them finish.
            launch { device.supportsPlayReady() }
            launch { device.supportsWidevine() }
            launch { device.getHdcpLevel() }
            launch { device.supportsAvc() }
            launch { device.supportsHdr() }
        }
    }
}
