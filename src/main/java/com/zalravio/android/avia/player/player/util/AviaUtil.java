/*
 * Static helpers for the player. They read a URL's bytes from a Media3 cache and write them into
 * it, pick a format's MIME type, test whether a device codec can play a format, and judge from
 * DASH supplemental properties or a ColorInfo whether video looks like HDR. The DASH check builds
 * a ColorInfo and passes it to videoColorInfoSuggestsHDR, which logs its inputs through the three
 * name helpers. readFromCache reports any failure as null, while writeToCache lets exceptions
 * reach its caller.
 */
package com.zalravio.android.avia.player.player.util;

import android.media.MediaCodecInfo;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.dash.manifest.Descriptor;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.player.common.MimeTypes;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;

import java.io.EOFException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AviaUtil extends AbstractAviaUtil {

    /**
     * Opens the URL through a fresh cache data source and fills a buffer sized by the length that
     * open reports, cast to int. Any exception, including an early end of input or a failure to
     * size the buffer, is logged and turned into a null return, so callers must check for null.
     */
    public static byte[] readFromCache(CacheDataSource.Factory cacheDataSource, String url) {
        try {
            CacheDataSource dataSource = cacheDataSource.createDataSource();
            try {
                final int fileLength = (int) dataSource.open(new DataSpec(Uri.parse(url)));
                byte[] buffer = new byte[fileLength];
                int offset = 0;
                // One read may return fewer bytes than asked for, so the loop keeps reading until
                // the buffer is full. For a 1000-byte entry, a first read of 600 leaves offset at
                // 600, and the second read asks for the remaining 400.
                while (offset < fileLength) {
                    int read = dataSource.read(buffer, offset, fileLength - offset);
                    if (read == C.RESULT_END_OF_INPUT) {
                        throw new EOFException();
                    }
                    offset += read;
                }
                return buffer;
            } finally {
                dataSource.close();
            }
        } catch (Exception ex) {
            AviaLog.e(ex);
            return null;
        }
    }

    public static void writeToCache(CacheDataSource.Factory cacheDataSource, String url,
                                    CacheWriter.ProgressListener listener) throws Exception {
        DataSpec dataSpec = new DataSpec(Uri.parse(url));
        // cache() blocks until the whole URL is in the cache and reports progress to the listener;
        // passing null as the buffer makes CacheWriter allocate its own.
        new CacheWriter(cacheDataSource.createDataSource(), dataSpec, null, listener).cache();
    }

    /**
     * The sample MIME type wins over the container type, so a format with sample type video/avc in
     * a video/mp4 container returns video/avc; null comes back when the format or both types are
     * missing.
     */
    public static String getMimeType(Format format) {
        if (format == null) {
            return null;
        }
        if (format.sampleMimeType != null) {
            return format.sampleMimeType;
        }
        if (format.containerMimeType != null) {
            return format.containerMimeType;
        }

        return null;
    }

    /**
     * Uses the codecs from capabilities when given, otherwise the device's full codec list.
     * Returns true at the first codec that declares the format's MIME type and passes the size and
     * rate check or the sample-rate check for it. Types that are neither video nor audio, or a
     * null MIME type, never match, so those formats end in false.
     */
    public static boolean hasSupportedCodec(AviaDeviceCapabilities capabilities, Format format) {
        if (format == null) {
            return false;
        }

        final Set<MediaCodecInfo> withCodecs;
        if (capabilities == null) {
            MediaCodecInfo[] infos = AbstractAviaUtil.getMediaCodecs();
            withCodecs = new HashSet<>(Arrays.asList(infos));
        } else {
            withCodecs = capabilities.getAvailableCodecs();
        }

        if (withCodecs.isEmpty()) {
            return false;
        }

        for (final MediaCodecInfo codecInfo : withCodecs) {
            final String[] mimeTypes = codecInfo.getSupportedTypes();
            if (mimeTypes == null) {
                continue;
            }

            for (final String supportedType : mimeTypes) {
                if (supportedType.equalsIgnoreCase(getMimeType(format))) {

                    final MediaCodecInfo.CodecCapabilities codecCapabilities =
                            codecInfo.getCapabilitiesForType(supportedType);

                    if (MimeTypes.INSTANCE.isVideo(supportedType)) {
                        // Format.NO_VALUE is -1, so all three fields must be set. A 1920x1080
                        // format at 30 fps is checked against the codec's size and rate limits,
                        // while a video format with any of these unset is never reported as
                        // supported.
                        if (format.width > -1 && format.height > -1 && format.frameRate > -1) {
                            if (codecCapabilities.getVideoCapabilities().areSizeAndRateSupported(format.width,
                                    format.height, format.frameRate)) {
                                return true;
                            }
                        }
                    } else if (MimeTypes.INSTANCE.isAudio(supportedType)) {
                        final MediaCodecInfo.AudioCapabilities ac = codecCapabilities.getAudioCapabilities();
                        // An unknown sample rate counts as supported, and so does an unknown bitrate
                        if (format.sampleRate <= -1
                                || (ac.isSampleRateSupported(format.sampleRate)
                                && (format.bitrate <= -1 || ac.getBitrateRange().contains(format.bitrate)))) {
                            return true;
                        }
                    }
                }
            }
        }

        AviaLog.d("No Codec: " + getMimeType(format));
        return false;
    }

    /**
     * Checks whether there is any indication that the provided set of supplemental properties
     * suggest that a video might be formatted using HDR.
     *
     * @param supplementalProperties The list of <code>SupplementalProperty</code> elements to
     *                               evaluate. Typically available via DASH manifest.
     * @return true if there are values provided that suggest the content of these properties is
     * or may be HDR encoded (and thus should be decoded using a decoder that knows this).
     */
    public static boolean supplementalPropertiesSuggestHDR(List<Descriptor> supplementalProperties) {
        if (supplementalProperties == null || supplementalProperties.isEmpty()) {
            AviaLog.d("supplementalPropertiesSuggestHDR: No supplemental properties");
            return false;
        }

        // Each value starts as Format.NO_VALUE and keeps it if no descriptor supplies one; when a
        // scheme repeats, the last parsable value wins.
        int colorSpace = Format.NO_VALUE;
        int colorRange = Format.NO_VALUE;
        int colorTransfer = Format.NO_VALUE;
        for (Descriptor supplementalProperty : supplementalProperties) {
            try {
                if (supplementalProperty.value == null) {
                    continue;
                }

                // Scheme URIs are lowercased before matching, so differently cased URIs still hit
                // the cases; unrecognised schemes fall through to the empty default.
                switch (supplementalProperty.schemeIdUri.toLowerCase(Locale.getDefault())) {
                    case "urn:mpeg:mpegb:cicp:videofullrangeflag":
                        // A flag of 1 means full range; any other integer, such as 0 or 2, is
                        // taken as limited.
                        colorRange = Integer.parseInt(supplementalProperty.value) == 1
                                ? C.COLOR_RANGE_FULL
                                : C.COLOR_RANGE_LIMITED;
                        break;
                    case "urn:mpeg:mpegb:cicp:colourprimaries":
                        colorSpace = Integer.parseInt(supplementalProperty.value);
                        break;
                    case "urn:mpeg:mpegb:cicp:transfercharacteristics":
                        colorTransfer = Integer.parseInt(supplementalProperty.value);
                        break;
                    default:
                }
            } catch (NumberFormatException e) {
                // A non-integer value is logged and skipped, leaving whatever earlier descriptor
                // value or NO_VALUE the field already held.
                AviaLog.e(
                        "Invalid CICP value in descriptor: " + supplementalProperty.schemeIdUri
                                + " = " + supplementalProperty.value, e);
            }
        }

        // The CICP codes are mapped to Media3 constants, so colour primaries 9 with transfer
        // characteristics 16 become BT2020 with ST2084 and yield true, while 1 and 1 yield false.
        // The colour range is carried along but does not affect the result.
        return videoColorInfoSuggestsHDR(
                new ColorInfo.Builder()
                        .setColorSpace(ColorInfo.isoColorPrimariesToColorSpace(colorSpace))
                        .setColorRange(colorRange)
                        .setColorTransfer(ColorInfo.isoTransferCharacteristicsToColorTransfer(colorTransfer))
                        .setHdrStaticInfo(null)
                        .build());
    }

    /**
     * Checks whether there is any indication that the provided {@link ColorInfo} suggests
     * that a video might be formatted using HDR.
     */
    public static boolean videoColorInfoSuggestsHDR(ColorInfo colorInfo) {
        if (colorInfo == null) {
            AviaLog.d("videoColorInfoSuggestsHDR: No ColorInfo available");
            return false;
        }
        // Both conditions must hold, so BT2020 primaries with an SDR transfer return false, and so
        // does a PQ or HLG transfer on BT709; range and static HDR info are only logged.
        final boolean isBt2020 = colorInfo.colorSpace == C.COLOR_SPACE_BT2020;
        final boolean isHdrTransfer = colorInfo.colorTransfer == C.COLOR_TRANSFER_ST2084
                || colorInfo.colorTransfer == C.COLOR_TRANSFER_HLG;
        final boolean probablyHDR = isBt2020 && isHdrTransfer;

        AviaLog.d("videoColorInfoSuggestsHDR: ColorInfo:" +
                " CS=" + getColorSpaceName(colorInfo.colorSpace) + "," +
                " CR=" + getColorRangeName(colorInfo.colorRange) + "," +
                " CT=" + getColorTransferName(colorInfo.colorTransfer) + "," +
                " HDRStaticInfo=" + (colorInfo.hdrStaticInfo != null ? "Y" : "N") + "," +
                " SuggestsHDR=" + (probablyHDR ? "Y" : "N"));

        return probablyHDR;
    }

    /**
     * Log labels for the constants handled here; any other colour space, including valid ones not
     * listed, prints as UNKNOWN.
     */
    public static String getColorSpaceName(int colorSpace) {
        switch (colorSpace) {
            case Format.NO_VALUE:
                return "No Value";
            case C.COLOR_SPACE_BT709:
                return "BT709";
            case C.COLOR_SPACE_BT601:
                return "BT601_PAL";
            case C.COLOR_SPACE_BT2020:
                return "BT2020";
            default:
                return "UNKNOWN";
        }
    }

    public static String getColorRangeName(int colorRange) {
        switch (colorRange) {
            case Format.NO_VALUE:
                return "NO_VALUE";
            case C.COLOR_RANGE_FULL:
                return "FULL";
            case C.COLOR_RANGE_LIMITED:
                return "LIMITED";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * As with the other name helpers, unlisted values print as UNKNOWN; PQ is the label used for
     * the ST2084 transfer.
     */
    public static String getColorTransferName(int colorTransfer) {
        switch (colorTransfer) {
            case Format.NO_VALUE:
                return "NO_VALUE";
            case C.COLOR_TRANSFER_HLG:
                return "HLG";
            case C.COLOR_TRANSFER_ST2084:
                return "PQ";
            case C.COLOR_TRANSFER_SDR:
                return "SDR";
            default:
                return "UNKNOWN";
        }
    }

}
