package com.zalravio.android.avia.player.player.core;

import android.media.MediaCodec;

import com.zalravio.android.avia.player.dao.AviaFormat;

/**
 * Stateless decision engine for decoder-incompatibility fallbacks. Given the advertised
 * video format, the fallback state and the Throwable cause, returns the next action the
 * player should take.
 */
public final class AviaDecoderFallbackStrategy {

    /**
     * Action to take when a playthrough fails with a decoder-incompatibility
     * (NONE = no fallback applies).
     */
    public enum FallbackAction { NONE, HD, SD, H264 }

    private AviaDecoderFallbackStrategy() {}

    /**
     * Decide the next fallback action for a playthrough failure. Order is HD → SD → H264; an
     * earlier branch matching blocks later branches.
     */
    public static FallbackAction decide(
            AviaFormat advertisedFormat,
            boolean hdrFallbackAlreadyApplied,
            int dashHdrFallbackHeightCap,
            String[] h264OnlyMimeTypes,
            Throwable cause) {

        // HD is checked first and ignores the cause, so a format taller than 1080 yields HD
        // whatever the error was.
        if (shouldFallbackToHd(advertisedFormat, dashHdrFallbackHeightCap)) {
            return FallbackAction.HD;
        }
        if (shouldFallbackToSd(hdrFallbackAlreadyApplied, cause)) {
            return FallbackAction.SD;
        }
        if (shouldFallbackToH264(advertisedFormat, h264OnlyMimeTypes)) {
            return FallbackAction.H264;
        }
        return FallbackAction.NONE;
    }

    private static boolean shouldFallbackToHd(
            AviaFormat advertisedFormat, int dashHdrFallbackHeightCap) {
        // A cap of -1 and a cap above 1080 both permit the HD step. Any other cap blocks it.
        return advertisedFormat != null
                && advertisedFormat.getHeight() > 1080L
                && (dashHdrFallbackHeightCap == -1
                    || dashHdrFallbackHeightCap > 1080);
    }

    private static boolean shouldFallbackToSd(
            boolean hdrFallbackAlreadyApplied, Throwable cause) {
        // SD is offered only while the HDR fallback flag is unset, and only for crypto or DRM
        // failures.
        return !hdrFallbackAlreadyApplied && hasCryptoOrDrmCause(cause);
    }

    private static boolean shouldFallbackToH264(
            AviaFormat advertisedFormat, String[] persistedOnly) {
        return advertisedFormat != null
                && advertisedFormat.getMimeType() != null
                && !"video/avc".equals(advertisedFormat.getMimeType())
                && !isH264OnlyPreferred(persistedOnly);
    }

    /**
     * True only when the list is exactly one entry of video/avc, so H264 is not offered again once
     * it is in place.
     */
    private static boolean isH264OnlyPreferred(String[] persistedOnly) {
        return persistedOnly != null
                && persistedOnly.length == 1
                && "video/avc".equals(persistedOnly[0]);
    }

    /**
     * Walks the cause chain looking for MediaCodec.CryptoException or an exception whose
     * class name ends with DrmSessionException.
     */
    static boolean hasCryptoOrDrmCause(Throwable t) {
        while (t != null) {
            if (t instanceof MediaCodec.CryptoException || isDrmSessionException(t)) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    private static boolean isDrmSessionException(Throwable t) {
        // Matched by class-name suffix, so any class whose name ends that way counts, whatever its
        // package.
        return t.getClass().getName().endsWith("DrmSessionException");
    }
}
