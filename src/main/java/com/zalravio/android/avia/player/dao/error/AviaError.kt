/*
 * Models the player's failures as a closed set of error types. Each type fixes a numeric code and
 * an upper-case name, while the caller supplies a description and, optionally, the exception
 * behind it. The base constructor is private, so only the subclasses nested here can create
 * instances, and a `when` over the type can cover every case without an else branch. toString and
 * exceptionMessage read the shared fields and behave the same for every subclass. Codes run from
 * 6000 to 6030, one per type, plus 6998 and 6999.
 */
package com.zalravio.android.avia.player.dao.error

/**
 * sealed class for avia errors
 */
sealed class AviaError private constructor(
        val code: Int, val name: String, val description: String,
        val exception: Exception? = null) {

    /**
     * to string with code, description, exception and its stack trace
     */
    override fun toString(): String {
        // The stack trace frames rendered as a list.
        // It is null when there is no exception, and then the string shows "trace=null".
        val traceArray = exception?.stackTrace?.contentToString()
        // The name field is left out of this string, so the code is what identifies the type. For
        // GeneralError("timeout") with no exception the result is
        // AviaError{code=6999,description='timeout',exception=null,trace=null}. When an exception
        // is present, it is rendered through its own toString, and the trace is the bracketed,
        // comma-separated list of its stack frames.
        return "AviaError{code=$code,description='$description',"+
                "exception=$exception,trace=$traceArray}"
    }

    /**
     * retrieve [Exception] localized message, or its plain message, or null without an exception
     */
    fun exceptionMessage() =
        exception?.localizedMessage ?: exception?.message

    /**
     * Every subclass has this shape: it passes its own fixed code and name to the base constructor
     * and forwards the description and the exception unchanged, with the exception defaulting to
     * null.
     */
    class ListenerTimeoutError(description: String, exception: Exception? = null) :
            AviaError(6001, "LISTENER_TIMEOUT_ERROR", description, exception)

    class ListenerError(description: String, exception: Exception? = null) :
            AviaError(6002, "LISTENER_ERROR", description, exception)

    class DrmUnsupportedError(description: String, exception: Exception? = null) :
            AviaError(6003, "DRM_UNSUPPORTED_ERROR", description, exception)

    class InternalPlayerError(description: String, exception: Exception? = null) :
            AviaError(6004, "INTERNAL_PLAYER_ERROR", description, exception)

    class BehindLiveWindowError(description: String, exception: Exception? = null) :
            AviaError(6005, "BEHIND_LIVE_WINDOW_ERROR", description, exception)

    class NetworkRequestError(description: String, exception: Exception? = null) :
            AviaError(6006, "NETWORK_REQUEST_ERROR", description, exception)

    /**
     * This type holds 6000, the lowest code, although it is declared after the 6006 type, so
     * sorting by code does not match declaration order.
     */
    class BufferingTimeoutError(description: String, exception: Exception? = null) :
            AviaError(6000, "BUFFERING_TIMEOUT_ERROR", description, exception)

    class ResourceProviderError(description: String, exception: Exception? = null) :
            AviaError(6007, "RESOURCE_PROVIDER_ERROR", description, exception)

    class ManifestError(description: String, exception: Exception? = null) :
            AviaError(6008, "MANIFEST_ERROR", description, exception)

    class DrmError(description: String, exception: Exception? = null) :
            AviaError(6009, "DRM_ERROR", description, exception)

    class ThumbnailLoadError(description: String, exception: Exception? = null) :
            AviaError(6010, "THUMBNAIL_LOAD_ERROR", description, exception)

    class ThumbnailGetError(description: String, exception: Exception? = null) :
            AviaError(6011, "THUMBNAIL_GET_ERROR", description, exception)

    class NetworkDrmRequestError(description: String, exception: Exception? = null) :
            AviaError(6012, "NETWORK_DRM_REQUEST_ERROR", description, exception)

    class DecoderError(description: String, exception: Exception? = null) :
            AviaError(6013, "DECODER_ERROR", description, exception)

    class InternalPlayerTimeoutError(description: String, exception: Exception? = null) :
            AviaError(6014, "INTERNAL_PLAYER_TIMEOUT_ERROR", description, exception)

    class IoError(description: String, exception: Exception? = null) :
            AviaError(6015, "IO_ERROR", description, exception)

    class InnovidAdError(description: String, exception: Exception? = null) :
            AviaError(6016, "INNOVID_AD_ERROR", description, exception)

    class AdError(description: String, exception: Exception? = null) :
            AviaError(6017, "AD_ERROR", description, exception)

    class InvalidResourceConfigurationError(description: String, exception: Exception? = null) :
            AviaError(6018, "INVALID_RESOURCE_CONFIGURATION_ERROR", description, exception)

    class InvalidVideoSurfaceError(description: String, exception: Exception? = null) :
            AviaError(6019, "INVALID_VIDEO_SURFACE_ERROR", description, exception)

    class DecorError(description: String, exception: Exception? = null) :
            AviaError(6020, "DECOR_ERROR", description, exception)

    class ConfigError(description: String, exception: Exception? = null) :
            AviaError(6021, "CONFIG_ERROR", description, exception)

    class EventError(description: String, exception: Exception? = null) :
            AviaError(6022, "EVENT_ERROR", description, exception)

    /**
     * The name string here is AD_OVERLAY_ERROR rather than the class name in upper case, so any
     * match by name must use this exact string.
     */
    class OverlayAdError(description: String, exception: Exception? = null) :
            AviaError(6023, "AD_OVERLAY_ERROR", description, exception)

    class DomainUnreachableError(description: String, exception: Exception? = null) :
            AviaError(6024, "DOMAIN_UNREACHABLE_ERROR", description, exception)

    /**
     * Unlike most names in the set, this one has no _ERROR suffix.
     */
    class IllegalPlaybackAttemptError(description: String, exception: Exception? = null) :
            AviaError(6025, "ILLEGAL_PLAYBACK_ATTEMPT", description, exception)

    class CLID3Error(description: String, exception: Exception? = null) :
            AviaError(6026, "CLID3_ERROR", description, exception)

    class AudioTrackError(description: String, exception: Exception? = null) :
            AviaError(6027, "AUDIO_TRACK_ERROR", description, exception)

    class ParsingError(description: String, exception: Exception? = null) :
            AviaError(6028, "PARSING_ERROR", description, exception)

    class VideoFrameProcessingError(description: String, exception: Exception? = null) :
            AviaError(6029, "VIDEO_FRAME_PROCESSING_ERROR", description, exception)

    class PolicyError(description: String, exception: Exception? = null) :
            AviaError(6030, "POLICY_ERROR", description, exception)

    /**
     * This code and 6999 sit apart from the 6000 to 6030 run, so a range check on 6000..6030 would
     * not include them.
     */
    class SimulatedErrorForTesting(description: String, exception: Exception? = null) :
            AviaError(6998, "SIMULATED_ERROR", description, exception)

    /**
     * This type takes the highest code, 6999. Built without an exception, it makes
     * exceptionMessage return null and toString show exception=null.
     */
    class GeneralError(description: String, exception: Exception? = null) :
            AviaError(6999, "GENERAL_ERROR", description, exception)
}
