/*
 * Static helpers for a media player. The class turns a resource configuration into a media asset
 * and loads remote or local content through OkHttp clients derived from a shared provider client.
 * It fills ad tags and ad parameter maps with tracking, version and stream values, and renders
 * heads-up display text from a JSON details object. The remaining methods are device, network,
 * formatting, encoding and JSON conversion helpers that each stand alone. The only state shared
 * between calls is a lazily built ping client and the CPU baseline that every getCpuUsage call
 * reads and overwrites, so each measurement runs from whichever call came before it.
 */
package com.zalravio.android.avia.player.player.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.google.common.collect.ImmutableList;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zalravio.android.avia.common.ContentType;
import com.zalravio.android.avia.common.DrmType;
import com.zalravio.android.avia.common.VideoFormat;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.common.util.AviaUserAgent;
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.TrackIndex;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.network.AviaOkHttpCookieJar;
import com.zalravio.android.avia.player.player.core.thumbnail.ThumbnailEntry;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.AviaCustomThumbnailResourceProvider;
import com.zalravio.android.avia.player.resource.AviaResourceProvider;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;
import com.zalravio.android.avia.player.resource.ima.IMAResourceConfiguration;
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static. The mutable state is the cached ping client, the two CPU baseline fields
 * and the contents of HTTP_HEADERS, and every caller in the process shares all of it.
 */
public class AbstractAviaUtil {

    public static final String HLS_EXTENSION = ".m3u8";
    public static final String DASH_EXTENSION = ".mpd";
    public static final String USER_AGENT_HEADER = "User-Agent";
    /**
     * addAdTokensForCSAI writes this constant into the _fw_did parameter when the configuration
     * has no advertising id or limits ad tracking.
     */
    public static final String EMPTY_ADVERTISER_ID = "00000000-0000-0000-0000-000000000000";

    // Marker identifying a Freewheel ad call
    private static final String FW_AD_CALL_CHECK = "fwmrm.net/ad/";


    // Key for Player Version for SSAI Stream Ad Extension Call
    private static final String PLAYER_VERSION_KEY = "playername_version";
    // Key for Google SDK Version for SSAI Stream Ad Extension Call
    private static final String GOOGLE_SDK_VERSION_KEY = "ima_sdkv";
    // Prefix for Player Version
    private static final String PLAYER_VERSION_PREFIX = "avia_";

    // Keys for Freewheel Ad Calls
    private static final String FW_LAT_KEY = "_fw_is_lat";
    /**
     * The SSAI maps send both of these keys with GOOGLE_SSAI_KEY_PREFIX in front.
     * addAdTokensForCSAI writes the bare literal names into the ad tag instead of using these
     * constants.
     */
    private static final String FW_DID_KEY = "_fw_did";
    /**
     * getFreeWheelDeviceParams treats a value of "1" under this key, bare or prefixed, as a reason
     * to leave out the advertising id.
     */
    private static final String TFCD_KEY = "tfcd";


    /**
     * This prefix is put in front of the advertising id in the device-id value and appended as it
     * stands, with no further encoding. AMAZON_ADVERTISING_ID_PREFIX replaces it whenever
     * isAmazon() is true.
     */
    private static final String GOOGLE_ADVERTISING_ID_PREFIX = "google_advertising_id%3A";
    /**
     * Every key in the SSAI maps starts with this prefix. For example, FW_LAT_KEY becomes
     * "imafw__fw_is_lat", with two underscores, because the key already starts with one.
     */
    private static final String GOOGLE_SSAI_KEY_PREFIX = "imafw_";
    private static final String AMAZON_ADVERTISING_ID_PREFIX = "amazon_advertising_id%3A";

    // Pattern a friendly ad view reason has to match
    private static final String OM_FRIENDLY_VIEW_REASON_REGEX = "^\\s*[a-z]\\s*[A-Z]\\s*[0-9]\\s*$";

    /**
     * Both loadContentFromUri and loadContentBytesFromUri add these headers to every request. The
     * identity encoding asks the server to send the body uncompressed. The map is a public HashMap
     * filled by an instance initializer, so any entry added to it later is sent as well.
     */
    public static final Map<String,String> HTTP_HEADERS = new HashMap<String,String>() {{
        put("Accept-Encoding", "identity");
    }};

    /**
     * Milliseconds that httpGetWithCookies sleeps between checks of its response map.
     */
    private static final long HTTP_POLLING_DELAY = 10L;
    /**
     * hasAdSupport probes these class names, and finding any one of them on the class path counts
     * as ad support.
     */
    private static final List<String> AD_LIB_CHECK_CLASSES = ImmutableList.of(
            "com.google.ads.interactivemedia.v3.api.AdEvent"
    );

    /**
     * Tries to load each listed class by name and stops at the first one that loads. A missing
     * class throws, the exception is logged and the next name is tried, so false means none of the
     * names could be loaded.
     */
    public static boolean hasAdSupport() {
        boolean returnVal = false;
        for(String className : AD_LIB_CHECK_CLASSES) {
            try {
                Class adEventClass = Class.forName(className);
                returnVal = true;
                break;
            }
            catch (Exception ex) {
                AviaLog.e(ex);
            }
        }
        return returnVal;
    }

    /**
     * Copies the settings every configuration shares first, then fills the URI, video format,
     * content headers and DRM fields according to the configuration's subtype. The checks run in
     * the order Uri, IMA, DAI, then custom provider, so a configuration matching several takes the
     * first branch. A configuration matching none gets only the shared settings, with no URI,
     * format, headers or DRM type. Only the Uri branch copies repeat and preview.
     */
    public static AviaMediaAsset createMediaAssetFromResourceConfiguration(AbstractAviaPlayer player, AviaBaseResourceConfiguration configuration) {
        AviaMediaAsset sourceAsset = new AviaMediaAsset();
        sourceAsset.setAutoPlay(configuration.isAutoPlay());
        sourceAsset.setCaptionUris(configuration.getCaptionUris());
        sourceAsset.setStartPosition(configuration.getStartPosition());
        sourceAsset.setDataSourceFactory(configuration.getDataSource());
        sourceAsset.setLtsRestricted(configuration.isLtsRestricted());

        // Any content type other than these three leaves the asset's content type at whatever
        // AviaMediaAsset starts with.
        switch (configuration.getContentType()) {
            case LIVE:
                sourceAsset.setContentType(ContentType.LIVE);
                break;
            case VOD:
                sourceAsset.setContentType(ContentType.VOD);
                break;
            case DVR:
                sourceAsset.setContentType(ContentType.DVR);
                break;
        }


        // The offline key set id is copied only when DRM is in use and both a data source and a
        // key set id exist, whichever subtype branch runs next.
        if ((configuration.getDrmType() != DrmType.NONE) &&
            (configuration.getDataSource() != null) &&
            (configuration.getOfflineKeySetId() != null)){
                sourceAsset.setOfflineKeySetId(configuration.getOfflineKeySetId());
        }

        if (configuration instanceof UriResourceConfiguration) {
            UriResourceConfiguration uriConfig = (UriResourceConfiguration) configuration;
            // The player method derives the video format from the same URI that is then stored on
            // the asset.
            sourceAsset.setVideoFormat(player._getContentMediaAssetType(uriConfig.getUri()));
            sourceAsset.setUri(uriConfig.getUri());

            // Content headers are copied one entry at a time through addContentHeader; a null map
            // adds none.
            if (configuration.getContentHeaders() != null) {
                Map<String, String> headerMap = configuration.getContentHeaders();
                for (String key : headerMap.keySet()) {
                    sourceAsset.addContentHeader(key, headerMap.get(key));
                }
            }

            sourceAsset.setRepeat(uriConfig.isRepeat());
            sourceAsset.setPreview(uriConfig.isPreview());

            // WIDEVINE and PLAYREADY both copy the license URI and any DRM headers. NONE is set
            // explicitly, and any other DRM type leaves the asset's DRM fields untouched.
            switch (configuration.getDrmType()) {
                case WIDEVINE:
                    sourceAsset.setDrmType(DrmType.WIDEVINE);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if (configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }

                    break;
                case PLAYREADY:
                    sourceAsset.setDrmType(DrmType.PLAYREADY);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if (configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }

                    break;
                case NONE:
                    sourceAsset.setDrmType(DrmType.NONE);
                    break;
                default:
                    break;
            }
        } else if (configuration instanceof IMAResourceConfiguration) {
            // Handled like the Uri branch, except that repeat and preview are not copied.
            IMAResourceConfiguration imaConfig = (IMAResourceConfiguration) configuration;
            sourceAsset.setVideoFormat(player._getContentMediaAssetType(imaConfig.getUri()));
            sourceAsset.setUri(imaConfig.getUri());

            if(configuration.getContentHeaders() != null) {
                Map<String, String> headerMap = configuration.getContentHeaders();
                for (String key : headerMap.keySet()) {
                    sourceAsset.addContentHeader(key, headerMap.get(key));
                }
            }

            switch (configuration.getDrmType()) {
                case WIDEVINE:
                    sourceAsset.setDrmType(DrmType.WIDEVINE);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }
                    break;
                case PLAYREADY:
                    sourceAsset.setDrmType(DrmType.PLAYREADY);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }

                    break;
                case NONE:
                    sourceAsset.setDrmType(DrmType.NONE);
                    break;
                default:
                    break;
            }
        } else if (configuration instanceof DAIResourceConfiguration) {
            // Reads the URI through the base configuration's getUri instead of a subtype getter;
            // otherwise this branch matches the IMA branch.
            sourceAsset.setVideoFormat(player._getContentMediaAssetType(configuration.getUri()));
            sourceAsset.setUri(configuration.getUri());

            if(configuration.getContentHeaders() != null) {
                Map<String, String> headerMap = configuration.getContentHeaders();
                for (String key : headerMap.keySet()) {
                    sourceAsset.addContentHeader(key, headerMap.get(key));
                }
            }

            switch (configuration.getDrmType()) {
                case WIDEVINE:
                    sourceAsset.setDrmType(DrmType.WIDEVINE);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }
                    break;
                case PLAYREADY:
                    sourceAsset.setDrmType(DrmType.PLAYREADY);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }

                    break;
                case NONE:
                    sourceAsset.setDrmType(DrmType.NONE);
                    break;
                default:
                    break;
            }
        } else if (configuration.getCustomResourceProvider() != null) {

            // A custom-provider configuration may have no URI. A null or empty URI stores a null
            // URI with the MP4 format, and a non-empty one is handled as in the other branches.
            if (configuration.getUri() != null && !configuration.getUri().isEmpty()) {
                sourceAsset.setVideoFormat(player._getContentMediaAssetType(configuration.getUri()));
                sourceAsset.setUri(configuration.getUri());
            } else {
                sourceAsset.setVideoFormat(VideoFormat.MP4);
                sourceAsset.setUri(null);
            }

            if(configuration.getContentHeaders() != null) {
                Map<String, String> headerMap = configuration.getContentHeaders();
                for (String key : headerMap.keySet()) {
                    sourceAsset.addContentHeader(key, headerMap.get(key));
                }
            }

            switch (configuration.getDrmType()) {
                case WIDEVINE:
                    sourceAsset.setDrmType(DrmType.WIDEVINE);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }
                    break;
                case PLAYREADY:
                    sourceAsset.setDrmType(DrmType.PLAYREADY);
                    sourceAsset.setDrmUri(configuration.getDrmLicenseUri());
                    if(configuration.getDrmHeaders() != null) {
                        Map<String, String> drmHeaderMap = configuration.getDrmHeaders();
                        for (String key : drmHeaderMap.keySet()) {
                            sourceAsset.addDrmHeader(key, drmHeaderMap.get(key));
                        }
                    }
                    break;
                case NONE:
                    sourceAsset.setDrmType(DrmType.NONE);
                    break;
                default:
                    break;
            }
        }

        return sourceAsset;
    }

    /**
     * Lists cleartext together with the modern, restricted and compatible TLS specs, so a client
     * built with this list can reach both plain http and https endpoints.
     */
    public static List<ConnectionSpec> getConnectionSpecs() {
        return ImmutableList.of(
                ConnectionSpec.CLEARTEXT,
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.RESTRICTED_TLS,
                ConnectionSpec.COMPATIBLE_TLS);
    }

    /**
     * Client for sendPing, created on the first call and reused on every later one.
     */
    private static OkHttpClient pingClient;
    /**
     * Built with newBuilder from the shared provider client, so the provider's settings carry
     * over. It then sets fixed 15-second timeouts, the shared cookie jar, and HTTP/1.1 plus
     * HTTP/2. Redirects and connection retries are turned off, so each ping is a single request
     * and a redirect reply is only logged.
     */
    private static OkHttpClient getPingClient() {
        if(pingClient == null) {
            pingClient = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
                .connectionSpecs(getConnectionSpecs())
                .protocols(List.of(Protocol.HTTP_1_1, Protocol.HTTP_2))
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .cookieJar(AviaOkHttpCookieJar.getInstance())
                .followRedirects(false)
                .followSslRedirects(false)
                .retryOnConnectionFailure(false)
                .build();
        }

        return pingClient;
    }

    /**
     * Static helper method to determine if given Track Format is supported by Track Index Map
     * of supported Formats
     * @param deviceCapabilities device capabilities
     * @param trackIndexMap the track index map
     * @param queryFormat the track format
     * @return boolean indicating whether or not format is supported
     */
    public static boolean isSupportedTrack(AviaDeviceCapabilities deviceCapabilities, Map<AviaFormat, TrackIndex> trackIndexMap, AviaFormat queryFormat) {
        // Only dolby-vision and hevc queries are checked; any other MIME type leaves both flags
        // false and returns true. For a dolby-vision query the result is supportsDolbyVision() if
        // the map holds any dolby-vision track, and true if it holds none. For an hevc query the
        // first hevc key found returns whether any of the three HDR checks passes, so a device
        // supporting only HLG gives true. With no hevc key the method falls through to true.
        boolean isDolbySupported = false;
        boolean foundDolby = false;

        // if this is a Dolby Track
        // - check to see if any available tracks are Dolby Vision
        // - then determine if device supports Dolby Vision
        if("video/dolby-vision".equalsIgnoreCase(queryFormat.getMimeType())) {
            // The query format itself need not be a key in the map. Only the MIME types of the
            // map's keys are compared, ignoring case.
            for(AviaFormat format : trackIndexMap.keySet()) {

                if("video/dolby-vision".equalsIgnoreCase(format.getMimeType())) {
                    foundDolby = true;
                    isDolbySupported = deviceCapabilities.supportsDolbyVision();
                    break;
                }
            }
        }
        // else if this is an HEVC track
        // - check to see if any available tracks are HEVC
        // - then determine if device supports any kind of HDR (HDR10, HDR10+, HLG)
        else if("video/hevc".equalsIgnoreCase(queryFormat.getMimeType())) {
            for(AviaFormat format : trackIndexMap.keySet()) {
                if("video/hevc".equalsIgnoreCase(format.getMimeType())) {
                    return deviceCapabilities.supportsHdr10() || deviceCapabilities.supportsHdr10Plus() || deviceCapabilities.supportsHlg();
                }
            }
        }

        // True unless a dolby-vision track was found and the device does not support it.
        return (isDolbySupported || !foundDolby) ? true : false;
    }

    /**
     * Static helper method to load a URI (and optionally headers) and return contents as String
     * @param player {@link AbstractAviaPlayer}
     * @param uri the URI
     * @param headers any http headers necessary for loading resource
     * @return contents of uri loaded as String
     */
    public static String loadContentFromUri(AbstractAviaPlayer player, String uri, Map<String, String> headers, long timeout) throws Exception {
        // The empty string stands for every failure: a network error, an unsuccessful status, a
        // missing body, or a URI that is neither a network URL nor a file URI. Only the file
        // branch lets exceptions reach the caller.
        String response = "";

        if (URLUtil.isNetworkUrl(uri)) {
            try {
                // A new client is derived on each call so that the caller's timeout applies to
                // connect, read and write alike. Unlike the ping client, this one follows
                // redirects.
                OkHttpClient client = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .build();

                Request.Builder builder = new Request.Builder();
                // Caller headers with null values are skipped. addHeader appends rather than
                // replaces, so a caller's own User-Agent or Accept-Encoding is sent alongside the
                // ones added below.
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        if (headers.get(key) != null) {
                            builder.addHeader(key, headers.get(key));
                        }
                    }
                }

                builder.addHeader(USER_AGENT_HEADER, AviaUserAgent.getUserAgent());
                for (String key : HTTP_HEADERS.keySet()) {
                    builder.addHeader(key, HTTP_HEADERS.get(key));
                }

                // Runs synchronously through the Firebase performance wrapper, so the calling
                // thread blocks for as long as the timeouts allow. The try-with-resources closes
                // the response even when reading the body throws.
                try (Response backingResponse = FirebasePerfOkHttpClient.execute(client.newCall(builder.url(uri).build()))) {
                    // A redirect status is accepted as well as a success status, and its body is
                    // returned like any other. The body is always decoded as UTF-8, whatever
                    // charset the response declares.
                    if (backingResponse.isSuccessful() || backingResponse.isRedirect()) {
                        AviaLog.d("loadContentFromUri using OkHttp: " + (backingResponse.receivedResponseAtMillis() - backingResponse.sentRequestAtMillis()));
                        ResponseBody responseBody = backingResponse.body();
                        if (responseBody != null) {
                            byte[] bytes = responseBody.bytes();
                            response = new String(bytes, StandardCharsets.UTF_8);
                        }
                    }
                }
            } catch (Exception ex) {
                AviaLog.e(ex);
                response = "";
            }
        } else if (isLocalAsset(uri)) {
            long start = AviaTime.now();
            // The file is opened at the path taken from the parsed URI. The buffer is sized by
            // available() and filled by a single read call, and the string is built from the whole
            // buffer.
            try (final BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(Uri.parse(uri).getPath()), 32768)) {
                byte[] buffer = new byte[bufferedInputStream.available()];
                bufferedInputStream.read(buffer);
                response = new String(buffer, StandardCharsets.UTF_8);
            }
            AviaLog.d("loadContentFromUri using File: " + (AviaTime.now() - start));
        }

        return response;
    }

    /**
     * Static helper method to load a URI (and optionally headers) and return contents
     * @param player {@link AbstractAviaPlayer}
     * @param uri the URI
     * @param headers any http headers necessary for loading resource
     * @return contents of uri loaded as byte array
     */
    public static byte[] loadContentBytesFromUri(AbstractAviaPlayer player, String uri, Map<String, String> headers, long timeout) throws Exception {
        // Builds the request exactly like loadContentFromUri, but null stands for every failure.
        // Only network URLs are loaded, so a file URI returns null instead of being read.
        if (URLUtil.isNetworkUrl(uri)) {
            try {
                OkHttpClient client = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .build();

                Request.Builder builder = new Request.Builder();
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        if (headers.get(key) != null) {
                            builder.addHeader(key, headers.get(key));
                        }
                    }
                }

                builder.addHeader(USER_AGENT_HEADER, AviaUserAgent.getUserAgent());
                for (String key : HTTP_HEADERS.keySet()) {
                    builder.addHeader(key, HTTP_HEADERS.get(key));
                }

                try (Response backingResponse = FirebasePerfOkHttpClient.execute(client.newCall(builder.url(uri).build()))) {
                    if (backingResponse.isSuccessful() || backingResponse.isRedirect()) {
                        AviaLog.d("loadContentBytesFromUri using OkHttp: " + (backingResponse.receivedResponseAtMillis() - backingResponse.sentRequestAtMillis()));
                        ResponseBody responseBody = backingResponse.body();
                        if (responseBody != null) {
                            return responseBody.bytes();
                        }
                    }
                }
            } catch (Exception ex) {
                AviaLog.e(ex);
            }
        }

        return null;
    }

    /**
     * Returns the Language Name for the given Language Tag displayable in target locale
     * @param isoLanguageTag the language tag, optionally with a country part after "-"
     * @return the display name of the language
     */
    public static String getLocalizedName(String isoLanguageTag) {
        // Only the first hyphen splits the tag, so "zh-Hant-TW" yields language "zh" and country
        // "Hant-TW". Underscores are not separators here, unlike in getIsoLanguageOnly. The
        // display name comes out in the device's default locale; for example, "en-US" gives
        // "English (United States)" on an English device.
        String languageNameForDisplay = null;
        if (isoLanguageTag.contains("-")){
            String mainTag = isoLanguageTag.substring(0, isoLanguageTag.indexOf("-"));
            String subTag = isoLanguageTag.substring(isoLanguageTag.indexOf("-") + 1);
            Locale currentLocale = new Locale(mainTag, subTag);
            languageNameForDisplay = currentLocale.getDisplayName();
        } else {
            Locale currentLocale = new Locale(isoLanguageTag,"");
            languageNameForDisplay = currentLocale.getDisplayName();
        }
        return languageNameForDisplay;
    }

    /**
     * A plain prefix test on the string, so any URI without the file scheme, including content
     * URIs, returns false.
     */
    public static boolean isLocalAsset(String uriString) {
        return uriString.startsWith("file://");
    }


    /**
     * Sleeps for the given milliseconds and reports whether the sleep finished. Zero or negative
     * times return true at once, and a sleep that throws, such as on interrupt, returns false.
     */
    public static boolean delay(long time) {
        if (time > 0) {
            try {
                TimeUnit.MILLISECONDS.sleep(time);
            } catch (Exception ex) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the cache file name by calling format with the player id, type, resource URI and
     * extension as its four arguments, in that order, and appends it to filePath after a slash.
     * loadBitmap builds the name the same way, so both calls must get the same format to reach the
     * same file. Errors, including a format that does not fit the arguments, are logged rather
     * than thrown.
     */
    public static void deleteBitmap(AbstractAviaPlayer player, String filePath, String format, String resourceUri, String type, String extension) {
        try {
            final StringBuilder key = new StringBuilder();
            final String formattedString = String.format(format, player.getPlayerId(), type, resourceUri, extension);
            key.append(filePath).append("/").append(formattedString);
            File file = new File(key.toString());
            if (file.exists()) {
                AviaLog.d("Deleting Thumbnail Cache: " + key);
                file.delete();
            }
        } catch (Exception ex) {
            AviaLog.e(ex);
        }
    }

    /**
     * When the absolute cache path does not end with a slash, everything from its last slash
     * onward is removed. The result is then the cache directory's parent; a cache directory ending
     * in "/cache" yields the path above it, without a trailing slash. A path already ending with a
     * slash is returned unchanged.
     */
    public static String getTemporaryFilePath(Context context) {
        String tmpFilePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        if (!tmpFilePath.endsWith("/")) {
            tmpFilePath=tmpFilePath.substring(0,tmpFilePath.lastIndexOf("/"));
        }
        return tmpFilePath;
    }

    /**
     * Returns null when the file does not exist, when the single read returns fewer bytes than the
     * file length, when decoding fails, or when any step throws. The finally block closes the
     * stream in every case. The whole file is held in memory, sized by the length cast to int,
     * before it is decoded.
     */
    public static Bitmap loadBitmap(AbstractAviaPlayer player, String filePath, String format, String resourceUri, String type, String extension, BitmapFactory.Options options) {
        BufferedInputStream bufferedInputStream = null;

        try {
            final StringBuilder key = new StringBuilder();
            final String formattedString = String.format(format, player.getPlayerId(), type, resourceUri, extension);
            key.append(filePath).append("/").append(formattedString);
            File file = new File(key.toString());
            if (file.exists()) {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 32768);
                final int length = (int)file.length();
                final byte[] buffer = new byte[length];
                if(bufferedInputStream.read(buffer) == length) {
                    return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
                }
            }
        } catch (Exception ex) {
            AviaLog.e(ex);
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception ex) {
                    AviaLog.e(ex);
                }
            }
        }
        return null;
    }

    /**
     * A fire-and-forget GET through the cached ping client. The request is queued asynchronously,
     * the caller gets no result, and only the failure or status code is logged. onResponse closes
     * the response so its connection is released.
     */
    public static void sendPing(String url) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(USER_AGENT_HEADER, AviaUserAgent.getUserAgent())
                .build();

        FirebasePerfOkHttpClient.enqueue(getPingClient().newCall(request), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AviaLog.e(e + " -> " + call.request().url());
            }

            @Override
            public void onResponse(Call call, Response response) {
                AviaLog.d("SendPing: " + response.code());
                response.close();
            }
        });
    }

    /**
     * Compares the device manufacturer with the literal string, ignoring case. The ad helpers use
     * the result to pick AMAZON_ADVERTISING_ID_PREFIX over GOOGLE_ADVERTISING_ID_PREFIX.
     */
    public static boolean isAmazon() {
        return ("amazon".equalsIgnoreCase(Build.MANUFACTURER));
    }

    /**
     * Cuts the entry's rectangle out of the source bitmap. A rectangle reaching outside the source
     * throws IllegalArgumentException, which, like running out of memory, is logged and yields
     * null.
     */
    public static Bitmap cropBitmap(Bitmap source, ThumbnailEntry thumbnailEntry) {
        try {
            return Bitmap.createBitmap(source, thumbnailEntry.getPosX(), thumbnailEntry.getPosY(), thumbnailEntry.getWidth(), thumbnailEntry.getHeight());
        } catch(OutOfMemoryError | IllegalArgumentException ex) {
            AviaLog.e(ex);
        }
        return null;
    }

    /**
     * Any UI mode other than television counts as touch-enabled, so devices in car, watch or desk
     * mode also report true.
     */
    public static boolean isTouchEnabled(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getApplicationContext().getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION);
    }

    /**
     * The hyphen is checked before the underscore, so "pt-BR" and "pt_BR" both give "pt". A tag
     * with neither separator is returned whole.
     */
    public static String getIsoLanguageOnly(String isoLanguageTag) {
        if (isoLanguageTag.contains("-")){
            return isoLanguageTag.substring(0, isoLanguageTag.indexOf("-"));
        }
        else if (isoLanguageTag.contains("_")){
            return isoLanguageTag.substring(0, isoLanguageTag.indexOf("_"));
        } else {
            return isoLanguageTag;
        }
    }

    /**
     * Returns everything after the first hyphen, or failing that after the first underscore, so
     * "pt_BR" gives "BR". A tag with neither separator gives null, not an empty string.
     */
    public static String getIsoCountryOnly(String isoLanguageTag) {
        if (isoLanguageTag.contains("-")){
            return isoLanguageTag.substring(isoLanguageTag.indexOf("-") + 1);
        } else if (isoLanguageTag.contains("_")) {
            return isoLanguageTag.substring(isoLanguageTag.indexOf("_") + 1);
        }
        else {
            return null;
        }
    }

    /**
     * Matches the three caption MIME types listed, ignoring case; any other type, including other
     * text formats, gives false.
     */
    public static boolean isEmbeddedCaptions(String mimeType) {
        return (mimeType.equalsIgnoreCase("application/cea-608")
            || mimeType.equalsIgnoreCase("application/x-mp4-cea-608")
            || mimeType.equalsIgnoreCase("application/cea-708"));
    }

    /**
     * Turns an asynchronous GET into a blocking call by polling. The calling thread checks every
     * HTTP_POLLING_DELAY ms until the callback stores a status under key 0, or until the elapsed
     * AviaTime exceeds 15000. Each cookieMap entry is sent as a header named by its key. Key 1
     * holds the body bytes and key 2 any IOException raised while reading. The map is returned
     * only when a body was stored, so failures, timeouts, unsuccessful statuses and responses
     * without a body all give null.
     */
    public static Map<Integer, Object> httpGetWithCookies(String serverUrl, Map<String, String> cookieMap) {
        long startTimeElapsed = AviaTime.now();
        final OkHttpClient client = AviaOkHttpClientProvider.INSTANCE.getClient();
        final Request.Builder builder = new Request.Builder();

        if (cookieMap != null) {
            for (String key : cookieMap.keySet()) {
                if (cookieMap.get(key) != null) {
                    builder.addHeader(key, cookieMap.get(key));
                }
            }
        }

        // A synchronized map lets the OkHttp callback thread write while this thread polls. The
        // HashMap inside also permits the null values stored under key 1.
        final Map<Integer, Object> responseMap = Collections.synchronizedMap(new HashMap<>());
        FirebasePerfOkHttpClient.enqueue(client.newCall(builder.url(serverUrl).get().addHeader(USER_AGENT_HEADER, AviaUserAgent.getUserAgent()).build()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responseMap.put(0, -1);
                responseMap.put(1, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Key 1 is written before key 0, so once the polling loop sees a status, the body
                // slot is already filled or explicitly null.
                responseMap.put(1, null);
                try {
                    if (response.isSuccessful()) {
                        final ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            responseMap.put(1, responseBody.bytes());
                        }
                    }
                    responseMap.put(0, response.code());
                } catch(Exception ex) {
                    // A read failure stores the exception and the -1 status before rethrowing, so
                    // the poller stops waiting even though the callback ends with an exception.
                    IOException ioException = new IOException(ex);
                    responseMap.put(2, ioException);
                    responseMap.put(0, -1);
                    throw ioException;
                } finally {
                    response.close();
                }
            }
        });

        // The loop can also end on timeout with key 0 still empty. A response arriving later is
        // then written into a map that has already been returned or dropped.
        while (responseMap.get(0) == null && (AviaTime.now() - startTimeElapsed) <= 15000) {
            delay(HTTP_POLLING_DELAY);
        }

        return (responseMap.get(1) != null) ? responseMap : null;
    }

    /**
     * Returns flag indicating whether or not exception class OR any nested cause for the exception class
     * matches the given class
     * @param ex exception to check
     * @param causeType class to look for in exception or any nested causes
     * @return boolean indicating whether or not nested exception matches
     */
    public static boolean isNestedException(Exception ex, Class causeType) {
        // Compares exact classes, not subtypes, first on the exception itself and then down its
        // cause chain. An IOException caused by a SocketTimeoutException matches
        // SocketTimeoutException, but a FileNotFoundException does not match IOException.
        if(ex.getClass().equals(causeType)) {
            return true;
        } else {
            Throwable cause = ex.getCause();
            while(cause != null) {
                if(cause.getClass().equals(causeType)) {
                    return true;
                }
                cause = cause.getCause();
            }
        }

        return false;
    }

    /**
     * Converts milliseconds to zero-padded hours:minutes:seconds and drops the leftover
     * milliseconds. For 3,725,000 ms: s=3725, hour=1, min=2, sec=5, giving "01:02:05". Hours do
     * not wrap at 24 and print with as many digits as needed.
     */
    public static String formatTime(long timeAvail) {
        long s = timeAvail / 1000;
        long hour = s / 3600;
        long min = (s - (hour * 3600)) / 60;
        long sec = s - (hour * 3600) - (min * 60);

        String time = (hour<10 ? "0" + hour : String.valueOf(hour)) + ":" +
                (min<10 ? "0" + min : String.valueOf(min)) + ":" +
                (sec<10 ? "0" + sec : String.valueOf(sec));

        return time;
    }

    /**
     * Keeps -1 as a sentinel; any other value is converted from milliseconds to whole seconds by
     * truncation, so 1999 gives 1.
     */
    public static long formatTimeForDebug(long time) {
        if(time == -1) {
            return -1L;
        }
        return time / 1000;
    }

    public static Object notApplicableIfNull(Object value) {
        return (value == null) ? "NA" : value;
    }

    /**
     * Scales by thousands to one decimal with a lowercase suffix, using US formatting so the
     * decimal separator is always a dot; 1,500,000 gives "1.5m". Every threshold is strictly
     * greater-than, so exactly 1000 stays "1000". Any negative value becomes "-1", which is how
     * the HUD shows a number that failed to parse.
     */
    public static String formatWithUnit(long value) {
        if(value < 0) {
            return String.valueOf(-1);
        }

        double doubleValue = (double)value;
        if(doubleValue > 1_000_000_000_000d) {
            return new StringBuilder().append(String.format(java.util.Locale.US, "%.1f", doubleValue / 1_000_000_000_000d)).append("t").toString();
        } else if(doubleValue > 1_000_000_000d) {
            return new StringBuilder().append(String.format(java.util.Locale.US, "%.1f", doubleValue / 1_000_000_000d)).append("g").toString();
        } else if(doubleValue > 1_000_000d) {
            return new StringBuilder().append(String.format(java.util.Locale.US, "%.1f", doubleValue / 1_000_000d)).append("m").toString();
        } else if(doubleValue > 1_000d) {
            return new StringBuilder().append(String.format(java.util.Locale.US, "%.1f", doubleValue / 1_000d)).append("k").toString();
        }

        return String.valueOf(value);
    }

    /**
     * Starts at "OTHER" once a connectivity manager exists, then examines every network. Each
     * network with a Wi-Fi, Ethernet or cellular transport, checked in that order, overwrites the
     * result, so the last such network in the list decides. "UNKNOWN" is returned when the service
     * is missing or any call throws.
     */
    public static String getNetworkType(Context context) {
        String networkConnectionType = "UNKNOWN";

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                networkConnectionType = "OTHER";
                for(Network network : cm.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            networkConnectionType = "WIFI";
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            networkConnectionType = "ETHERNET";
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            networkConnectionType = "CELLULAR";
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AviaLog.e(ex);
            networkConnectionType = "UNKNOWN";
        }

        return networkConnectionType;
    }

    /**
     * Only DVR and VOD content types return true; live content and any other type return false.
     */
    public static boolean supportsThumbnails(AviaBaseResourceConfiguration configuration){
        if (configuration.getContentType() == ContentType.DVR || configuration.getContentType() == ContentType.VOD){
            return true;
        }
        return false;
    }

    /**
     * Finds the separator character given here by its numeric code. When it exists and is not the
     * last character, the part after it is returned; otherwise the whole string comes back, and
     * null gives an empty string.
     */
    public static String getCompactMimeString(String mimeType) {
        if (mimeType == null) {
            return "";
        }
        int slashIndex = mimeType.indexOf(47);
        return slashIndex != -1 && slashIndex < mimeType.length() - 1 ? mimeType.substring(slashIndex + 1) : mimeType;
    }

    // Role bits follow the media library's track role flags
    public static String getTrackRoleNames(int roles) {

        // Each set bit appends its name and a comma, in the fixed order of the checks below rather
        // than in bit order, and the final comma is dropped. Roles 0x41 give "caption,main", and 0
        // gives an empty string. Bits with no check are ignored.
        StringBuilder rolesList = new StringBuilder();
        if ((roles & 0x2) != 0) {
            rolesList.append("alternate,");
        }
        if ((roles & 0x40) != 0) {
            rolesList.append("caption,");
        }
        if ((roles & 0x8) != 0) {
            rolesList.append("commentary,");
        }
        if ((roles & 0x10) != 0) {
            rolesList.append("dub,");
        }
        if ((roles & 0x20) != 0) {
            rolesList.append("emegency,");
        }
        if ((roles & 0x400) != 0) {
            rolesList.append("describes music and sound,");
        }
        if ((roles & 0x200) != 0) {
            rolesList.append("describes video,");
        }
        if ((roles & 0x2000) != 0) {
            rolesList.append("easy to read,");
        }
        if ((roles & 0x800) != 0) {
            rolesList.append("enhanced dialog intelligibility,");
        }
        if ((roles & 0x1) != 0) {
            rolesList.append("main,");
        }
        if ((roles & 0x100) != 0) {
            rolesList.append("sign,");
        }
        if ((roles & 0x80) != 0) {
            rolesList.append("subtitle,");
        }
        if ((roles & 0x4) != 0) {
            rolesList.append("supplementary,");
        }
        if ((roles & 0x1000) != 0) {
            rolesList.append("transcribes dialog,");
        }
        if ((roles & 0x4000) != 0) {
            rolesList.append("trick play,");
        }
        String rolesCsv = rolesList.toString();
        if (rolesCsv.endsWith(",")) {
            rolesCsv = rolesCsv.substring(0, rolesCsv.lastIndexOf(","));
        }

        return rolesCsv;
    }

    /**
     * Returns the HUD string for the current player state
     * @param detailsObject player details as JSON
     * @return the HUD text, or null if the details are missing or incomplete
     */
    public static String getHudString(JSONObject detailsObject) {
        // Every field is read with getString, which throws when a key or nested object is missing,
        // so a single absent entry makes the whole method return null through the catch.
        // Non-string values are coerced to text, and a JSON null becomes the text null, which the
        // final replace strips.
        if (detailsObject == null) {
            return null;
        }
        try {
            String sessionId = detailsObject.getString("sessionId");
            String streamType = detailsObject.getJSONObject("configuration").getJSONObject("resource").getString("streamType");
            String type = detailsObject.getJSONObject("configuration").getJSONObject("resource").getString("type");
            String drm = detailsObject.getJSONObject("configuration").getJSONObject("resource").getString("drm");

            String playbackState = detailsObject.getJSONObject("playback").getString("state");
            String progress = detailsObject.getJSONObject("playback").getJSONObject("time").getString("contentTime");

            String duration = detailsObject.getJSONObject("playback").getJSONObject("time").getString("contentDuration");
            String adActive = detailsObject.getJSONObject("ad").getString("active");

            String cpu = detailsObject.getJSONObject("performance").getJSONObject("cpu").getString("usage");
            String memory = detailsObject.getJSONObject("performance").getJSONObject("memory").getString("usage");

            String bitrateCurrent = detailsObject.getJSONObject("network").getJSONObject("throughput").getString("current");
            String bitrateAverage = detailsObject.getJSONObject("network").getJSONObject("throughput").getString("average");
            String bitratePeak = detailsObject.getJSONObject("network").getJSONObject("throughput").getString("peak");
            String cdn = detailsObject.getJSONObject("network").getString("cdn");

            String contentType = detailsObject.getJSONObject("playback").getString("contentType");

            String lastUri = detailsObject.getJSONObject("playback").getString("lastUri");
            String timedLastUri = detailsObject.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").getString("lastUri");
            String timedDrmKey = detailsObject.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").getString("drmKey");

            String drmKeyCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("drmKey");
            String networkRequestCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("networkRequest");
            String threadCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("thread");

            String forwardBuffer = detailsObject.getJSONObject("video").getJSONObject("buffer").getString("forward");
            String totalBuffer = detailsObject.getJSONObject("video").getJSONObject("buffer").getString("total");

            String id3Count = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("id3");
            String eventCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("event");

            String bufferCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("buffering");
            String reloadCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("reload");

            String manifestLoadCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("manifestLoad");

            String cdnSwitchCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("cdnSwitch");
            String bitrateSwitchCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("bitrateSwitch");
            String trackChangeCount = detailsObject.getJSONObject("playback").getJSONObject("counts").getString("playList");
            String googleStreamId = detailsObject.getJSONObject("configuration").getJSONObject("resource").getString("googleStreamId");
            String googleCmsId = detailsObject.getJSONObject("configuration").getJSONObject("resource").getString("googleCmsId");
            String timedFirstFrame = detailsObject.getJSONObject("playback").getJSONObject("time").getJSONObject("measured").getString("ttff");
            String multiViewTileIndex = detailsObject.getJSONObject("playback").getString("multiViewTileIndex");
            String droppedFrames = detailsObject.getJSONObject("video").getJSONObject("frames").getString("droppedFrames");
            String framesPerSecond = detailsObject.getJSONObject("video").getJSONObject("frames").getString("framesPerSecond");

            String videoTrackCount = detailsObject.getJSONObject("video").getString("trackCount");
            String videoActiveTrackId = detailsObject.getJSONObject("video").getJSONObject("currentTrack").getString("id");
            String videoActiveMimeType = detailsObject.getJSONObject("video").getJSONObject("currentTrack").getString("mimeType");
            String videoActiveBitrate = detailsObject.getJSONObject("video").getJSONObject("currentTrack").getString("bitrate");
            JSONObject resolutionObject = detailsObject.getJSONObject("video").getJSONObject("currentTrack").getJSONObject("resolution");
            // Resolution is printed as width x height, such as 1920x1080, only when both keys
            // exist; otherwise it is empty.
            String videoActiveResolution = (resolutionObject.has("width") && resolutionObject.has("height")) ? String.valueOf(resolutionObject.getLong("width")) + "x" + String.valueOf(resolutionObject.getLong("height")) : "";
            String hdr = detailsObject.getJSONObject("video").getJSONObject("currentTrack").getString("hdr");

            String audioTrackCount = detailsObject.getJSONObject("audio").getString("trackCount");
            String audioActiveTrackId = detailsObject.getJSONObject("audio").getJSONObject("currentTrack").getString("id");
            String audioActiveMimeType = detailsObject.getJSONObject("audio").getJSONObject("currentTrack").getString("mimeType");
            String audioActiveBitrate = detailsObject.getJSONObject("audio").getJSONObject("currentTrack").getString("bitrate");
            String audioActiveLanguage = detailsObject.getJSONObject("audio").getJSONObject("currentTrack").getString("language");

            String captionTrackCount = detailsObject.getJSONObject("text").getString("trackCount");
            String captionActiveTrackId = detailsObject.getJSONObject("text").getJSONObject("currentTrack").getString("id");
            String captionActiveMimeType = detailsObject.getJSONObject("text").getJSONObject("currentTrack").getString("mimeType");
            String captionActiveLanguage = detailsObject.getJSONObject("text").getJSONObject("currentTrack").getString("language");
            String captionActiveForced = detailsObject.getJSONObject("text").getJSONObject("currentTrack").getString("forced");

            String trickPlayBufferSizeInMemory = detailsObject.getJSONObject("trickPlay").getString("memory");
            String trickPlayBufferSizeInFile = detailsObject.getJSONObject("trickPlay").getString("file");
            String liveEdgeOffset = detailsObject.getJSONObject("playback").getJSONObject("time").getJSONObject("live").getString("liveEdgeOffset");
            String liveEdge = detailsObject.getJSONObject("playback").getString("liveEdge");
            String adIndex = "";
            String adId = "";
            String adPodType = "";
            String adPodCount = "";
            String adPodDuration = "";
            String adPodHydra = "";
            // The ad fields, including the pod object, are read only while an ad is active, so
            // their absence at other times does not make the method fail.
            if(adActive.equals("true")) {
                // while an ad plays, progress and duration show the ad's values
                progress = detailsObject.getJSONObject("ad").getString("time");
                duration = detailsObject.getJSONObject("ad").getString("duration");
                adId = detailsObject.getJSONObject("ad").getString("id");
                adIndex = detailsObject.getJSONObject("ad").getString("index");

                adPodType = detailsObject.getJSONObject("ad").getJSONObject("pod").getString("type");
                adPodCount = detailsObject.getJSONObject("ad").getJSONObject("pod").getString("count");
                adPodDuration = detailsObject.getJSONObject("ad").getJSONObject("pod").getString("duration");
                adPodHydra = detailsObject.getJSONObject("ad").getJSONObject("pod").getString("hylda");
            }

            // parseLong turns unparsable text into -1, which integer division by 1000 then shows
            // as 0 seconds. A contentTime of 65432 gives "65".
            String progressSec = String.valueOf(parseLong(progress) / 1000);
            String durationSec = String.valueOf(parseLong(duration) / 1000);

            // Lines are joined with CRLF. The first line holds progress, duration, playback state,
            // and the live edge flag shown as Y or N.
            String hudText =     "P:" + progressSec + "s / " + durationSec + "s, PS:" + playbackState + ", " +
                "LE" + ":" + ((liveEdge.equalsIgnoreCase("true")) ? "Y" : "N") + "\r\n";
            hudText += "RP" + ":" + type + ", " + "ST" + ":" + streamType + ", " + "CT" + ":" + contentType + ", " + "MVT" + ":" + multiViewTileIndex + "\r\n";
            hudText += "BW" + ":" + formatWithUnit(parseLong(bitrateCurrent)) + "/" + formatWithUnit(parseLong(bitrateAverage)) + "/" + formatWithUnit(parseLong(bitratePeak)) + ", " + "CDN" + ":" + cdn + "\r\n";
            hudText += "BSC" + ":" + bitrateSwitchCount + ", " + "CSC" + ":" + cdnSwitchCount + "\r\n";
            hudText += "CPU" + ":" + cpu + "%, " + "MEM" + ": " + formatWithUnit(parseLong(memory)) + "\r\n";
            hudText += "TC" + ":" + threadCount + ", " + "NRC" + ":" + networkRequestCount + ", " + "LO" + ": " + String.valueOf(parseLong(liveEdgeOffset) / 1000) + "s" + "\r\n";
            // The frame rate is printed with two decimals in US format, so an unparsable value
            // shows as -1.00.
            hudText += "FF" + ":" + timedFirstFrame + "ms, " + "DF" + ":" + droppedFrames + ", " + "FR" + ":" + String.format(Locale.US,"%.2f", parseDouble(framesPerSecond)) + "\r\n";
            hudText += "BUF" + ":" + String.valueOf(parseLong(forwardBuffer) / 1000) + "s" + " / " + String.valueOf(parseLong(totalBuffer) / 1000) + "s, " + "BC" + ":" + bufferCount + "\r\n";
            hudText += "V:ID=" + videoActiveTrackId + "/T=" + getCompactMimeString(videoActiveMimeType) + "/R=" + videoActiveResolution + "/BR=" + formatWithUnit(parseLong(videoActiveBitrate)) + "/C="  + videoTrackCount + "/H=" + ((hdr.equals("true")) ? "Y" : "N") + "\r\n";
            hudText += "A:ID=" + audioActiveTrackId + "/T=" + getCompactMimeString(audioActiveMimeType) + "/L=" + audioActiveLanguage + "/BR=" + formatWithUnit(parseLong(audioActiveBitrate)) + "/C=" + audioTrackCount + "\r\n";
            // The caption line appears only when the track id or the MIME type is non-empty and
            // neither is the literal text null, so an unset caption track adds no line.
            if (((!captionActiveTrackId.isEmpty()) || (!captionActiveMimeType.isEmpty())) && (!captionActiveTrackId.equals("null")) && (!captionActiveMimeType.equals("null"))) {
                hudText += "T:ID=" + captionActiveTrackId + "/T=" + getCompactMimeString(captionActiveMimeType) + "/L=" + captionActiveLanguage + "/F=" + captionActiveForced + "/C=" + captionTrackCount + "\r\n";
            }
            // While an ad plays, two more lines show the ad id, pod type, index, count, pod
            // duration in seconds, and H=Y when the hylda field is non-empty.
            if(adActive.equals("true")) {
                hudText += "AD:ID=" + adId + "/T=" + adPodType + "\r\n";
                hudText += "/I=" + adIndex + "/C=" + adPodCount + "/D=" + String.valueOf(parseLong(adPodDuration) / 1000) + "s/H=" + ((adPodHydra.isEmpty()) ? "N" : "Y") + "\r\n";
            }
            hudText += "DRM:" + drm + ", DKC:" + drmKeyCount + ", DKT:" + timedDrmKey + "ms\r\n";
            hudText += "ID3C:" + id3Count + ", EC:" + eventCount + "\r\n";
            hudText += "TM:" + formatWithUnit(parseLong(trickPlayBufferSizeInMemory)) + ",TF:" + formatWithUnit(parseLong(trickPlayBufferSizeInFile)) + "\r\n";
            hudText += "RC:" + reloadCount + ", MLC:" + manifestLoadCount + ", PLC:" + trackChangeCount + "\r\n";
            hudText += "LU:" + getCompactUriForHud(lastUri) + ",LUT:" + timedLastUri + "ms" + ", CMS:" + googleCmsId + "\r\n";
            if(!googleStreamId.isEmpty()) {
                hudText += "SID:" + googleStreamId + "\r\n";
            }
            // The replace below runs over the whole assembled text, so the four letters null are
            // removed wherever they occur, including inside a value.
            hudText += "PID:" + sessionId + "\r\n";
            //replace all null values
            hudText = hudText.replace("null", "");
            return hudText;
        } catch (Exception e) {
            // Any exception, not only a missing key, gives null instead of partial text.
            return null;
        }
    }

    /**
     * Swaps null for JSONObject.NULL so the value can go into a JSONObject as an explicit null
     * entry. JSONObject.put with a plain null removes the key instead.
     */
    public static Object getJsonNullIfNull(Object value) {
        return (value == null) ? JSONObject.NULL : value;
    }

    // Helper for Report Parsing
    /////////////////////////////

    private static long parseLong(String value) {
        // Null, or text that Long.parseLong rejects such as "12.5" or the text null, gives -1. The
        // HUD then prints that as 0s, or as -1 through formatWithUnit.
        if (value == null) {
            return -1L;
        }
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Follows the same rule as parseLong for doubles: null or unparsable text gives -1.
     */
    private static double parseDouble(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Keeps only the last path segment with "..." in front, drops everything from the first
     * question mark on, and caps the result at 30 characters plus a trailing "...". A URI ending
     * in "/video/seg_0042.ts?token=x" becomes "...seg_0042.ts". The prefix counts toward the 30
     * characters and sits at index 0, so any question mark found lies past it. Because split drops
     * trailing empty strings, a URI ending in a slash shows its last non-empty segment.
     */
    private static String getCompactUriForHud(String uri){
        if (uri == null) {
            return "";
        }
        String compactUrl = uri;
        String[] lstParts = uri.split("/");
        compactUrl = "..." + lstParts[lstParts.length - 1];

        //Strip Token Query params if any
        int index = compactUrl.indexOf("?");
        if (index > 0) {
            compactUrl = compactUrl.substring(0, index);
        }

        //Restrict the String Length
        if (compactUrl.length() > 30){
            compactUrl = compactUrl.substring(0, 30) + "...";
        }
        return compactUrl;
    }

    /**
     * Maps a hexadecimal digit in either case to its value from 0 to 15 by searching the table;
     * any other character maps to 0.
     */
    private static int intFromChar(char ch) {
        char digits[] = {'0', '1', '2', '3',
                         '4', '5', '6', '7',
                         '8', '9', 'a', 'b',
                         'c', 'd', 'e', 'f'};
        char toLower = Character.toLowerCase(ch);
        for(int i = 0;i < digits.length;i++) {
            if(toLower==digits[i]) return i;
        }
        return 0;
    }

    /**
     * Writes the value as hex, left-pads it with zeros to size digits, and packs each digit pair
     * into one byte of a 16-byte array whose unused bytes stay zero. All 16 bytes are
     * Base64-encoded and the first six characters kept. For 255 with size 4: "00ff", bytes 00 ff
     * 00 00 and so on, Base64 "AP8AAA...", result "AP8AAA". The padded hex must have an even
     * length of at most 32 digits, since digits are read in pairs into the 16-byte array.
     */
    public static String longToBase64(long valueToEncode, int size) {
        byte b64Array[] = new byte[16];
        int i,j;
        char ch;
        String valStr = Long.toHexString(valueToEncode);
        int diff = size-valStr.length();
        for(i = 0;i < diff;i++) {
            valStr='0'+valStr;
        }
        for(i = 0,j=0;j < valStr.length();j+=2,i++) {
            ch=valStr.charAt(j);
            int highByte=intFromChar(ch);
            ch=valStr.charAt(j+1);
            int lowByte=intFromChar(ch);
            b64Array[i]=0;
            b64Array[i]|=(byte)((highByte & 0xf) << 4);
            b64Array[i]|=(byte)(lowByte&0xf);
        }
        // Six Base64 characters cover the first 36 bits, which is the first four and a half bytes
        // of the array.
        String base64String = Base64.getEncoder().encodeToString(b64Array).trim();
        if(base64String.length()>6) {
            base64String = base64String.substring(0,6);
        }

        while(base64String.endsWith("=")) {
            base64String = base64String.substring(0,base64String.length()-1);
        }
        return base64String;
    }

    /**
     * Encodes bytes like Base64, but with this 64-character alphabet, whose last two characters
     * differ from the standard one, and with no padding. Every group of up to three bytes becomes
     * four characters, with missing bytes counting as zero. The single byte 0x01 gives the value
     * 0x010000 and the alphabet indexes 0, 16, 0, 0, which is "AQAA".
     */
    public static String getFileSafeString( byte[] byteValues ) {
        final String set = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789@$";
        StringBuilder resultBuilder = new StringBuilder();
        for (int cntr = 0; cntr < byteValues.length; cntr+=3){
            // Copy the bytes to build integer
            int value;
            value = (byteValues[cntr] & 0xFF) << 16;
            if(cntr+1 < byteValues.length){
                value = value | ((byteValues[cntr+1] & 0xFF) << 8);
            }
            if(cntr+2 < byteValues.length){
                value = value | (byteValues[cntr+2] & 0xFF);
            }
            // Each shift takes the next six bits, from the top of the 24-bit value down, as an
            // index into the alphabet.
            resultBuilder.append(set.charAt((value >> 18) & 0x3f));
            resultBuilder.append(set.charAt((value >> 12) & 0x3f));
            resultBuilder.append( set.charAt((value >> 6) & 0x3f));
            resultBuilder.append(set.charAt(value & 0x3f));
        }
        return resultBuilder.toString();
    }
    /////////////////////////////

    private static final String[] AD_RANDOM_TOKENS = {"{RANDOM}","[RANDOM]", "{TIMESTAMP}", "[TIMESTAMP]"};
    /**
     * Each token is matched in both its curly and its square bracket form, and replaceAdTokens
     * substitutes every occurrence in the tag.
     */
    private static final String[] AD_TRACKING_TOKENS = {"{ISLAT}","[ISLAT]"};
    private static final String[] AD_TRACKING_ADVERTISER_ID_TOKENS = {"{LATDID}", "[LATDID]"};
    private static final String[] AD_STREAM_ID_TOKENS = {"{STREAM_ID}", "[STREAM_ID]"};

    /**
     * Random and timestamp tokens are filled with random digits. The ISLAT and LATDID tokens get
     * the limit-ad-tracking flag and the advertising id, but only when the player has a resource
     * configuration; without one they stay in the tag. STREAM_ID tokens get the player's stream
     * id, or an empty string, whether or not a configuration exists.
     */
    public static String replaceAdTokens(AbstractAviaPlayer player, String adTag, int length) {

        for(String randomToken : AD_RANDOM_TOKENS) {
            if(adTag.contains(randomToken)) {
                // Each token form gets its own random value, while repeated occurrences of one
                // form share it, because replace changes them all. The digits after the decimal
                // point of Math.random() are cut or left-padded with zeros to length. For
                // 0.123456789, length 8 gives 12345678 and length 12 gives 000123456789.
                String randomStr = String.valueOf(Math.random());
                randomStr = randomStr.substring(randomStr.indexOf(".") + 1);
                if (randomStr.length() > length) {
                    randomStr = randomStr.substring(0, length);
                } else {
                    while (randomStr.length() < length) {
                        randomStr = "0" + randomStr;
                    }
                }
                adTag = adTag.replace(randomToken, randomStr);
            }
        }

        if(player.getPlayerInfo().getResourceConfiguration() != null) {
            for (String trackingToken : AD_TRACKING_TOKENS) {
                if (adTag.contains(trackingToken)) {
                    // 1 when the configuration limits ad tracking, otherwise 0.
                    String islatValue = player.getPlayerInfo().getResourceConfiguration().isLimitAdTracking() ? "1" : "0";
                    adTag = adTag.replace(trackingToken, islatValue);
                }
            }

            for (String trackingIdToken : AD_TRACKING_ADVERTISER_ID_TOKENS) {
                if (adTag.contains(trackingIdToken)) {
                    // A null advertising id becomes an empty string, so the token is still removed
                    // from the tag.
                    String latDidValue = (player.getPlayerInfo().getResourceConfiguration().getAdvertisingId() != null) ? player.getPlayerInfo().getResourceConfiguration().getAdvertisingId() : "";
                    adTag = adTag.replace(trackingIdToken, latDidValue);
                }
            }
        }

        for(String streamIdToken : AD_STREAM_ID_TOKENS) {
            if (adTag.contains(streamIdToken)) {
                String serverStreamId = player.getPlayerInfo().getStreamId();
                if(serverStreamId == null) {
                    serverStreamId = "";
                }
                adTag = adTag.replace(streamIdToken, serverStreamId);
            }
        }

        return adTag;
    }

    /**
     * The returned map holds only keys whose value in queryParams is null or absent, so merging it
     * adds parameters without changing those already present. The limit-ad-tracking key also needs
     * a resource configuration. queryParams must not be null. The SDK version value is the fixed
     * string below.
     */
    public static Map<String, String> getAdTokensForSSAI(AbstractAviaPlayer player, Map<String, String> queryParams) {
        final Map<String, String> adTokenMap = new HashMap<>();

        if (player.getPlayerInfo().getResourceConfiguration() != null && queryParams.get(GOOGLE_SSAI_KEY_PREFIX + FW_LAT_KEY) == null) {
            final String latValue = player.getPlayerInfo().getResourceConfiguration().isLimitAdTracking() ? "1" : "0";
            adTokenMap.put(GOOGLE_SSAI_KEY_PREFIX + FW_LAT_KEY, latValue);
        }

        if (queryParams.get(GOOGLE_SSAI_KEY_PREFIX + PLAYER_VERSION_KEY) == null) {
            adTokenMap.put(GOOGLE_SSAI_KEY_PREFIX + PLAYER_VERSION_KEY, PLAYER_VERSION_PREFIX + AbstractAviaPlayer.getPlayerVersion());
        }

        if (queryParams.get(GOOGLE_SSAI_KEY_PREFIX + GOOGLE_SDK_VERSION_KEY) == null) {
            adTokenMap.put(GOOGLE_SSAI_KEY_PREFIX + GOOGLE_SDK_VERSION_KEY, "3.40.0");
        }

        return adTokenMap;
    }


    /**
     * Unlike getAdTokensForSSAI, this method sets the version and SDK keys whatever queryParams
     * holds, and consults queryParams only for the tfcd flag, under both its prefixed and its bare
     * key. The limit-ad-tracking key is added whenever a configuration exists.
     */
    public static Map<String, String> getFreeWheelDeviceParams(AbstractAviaPlayer player, Map<String, String> queryParams) {
        final Map<String, String> freeWheelDeviceParams = new HashMap<>();
        final AviaBaseResourceConfiguration configuration = player.getPlayerInfo().getResourceConfiguration();

        if (configuration != null) {
            final String latValue = configuration.isLimitAdTracking() ? "1" : "0";
            freeWheelDeviceParams.put(GOOGLE_SSAI_KEY_PREFIX + FW_LAT_KEY, latValue);
        }

        // If child protection, limit ad tracking, or TFCD parm is set, do not add FW Advertising ID
        if (configuration != null &&
            !configuration.isChildProtection() &&
            !configuration.isLimitAdTracking() &&
            !"1".equals(queryParams.get(GOOGLE_SSAI_KEY_PREFIX + TFCD_KEY)) &&
            !"1".equals(queryParams.get(TFCD_KEY))) {

            String adId = configuration.getAdvertisingId();
            // The id must also be non-null and non-empty. isAmazon() picks which prefix constant
            // goes in front of it.
            if (adId != null && !adId.isEmpty()) {
                final String prefix = isAmazon() ? AMAZON_ADVERTISING_ID_PREFIX : GOOGLE_ADVERTISING_ID_PREFIX;
                freeWheelDeviceParams.put(GOOGLE_SSAI_KEY_PREFIX + FW_DID_KEY, prefix + adId);
            }
        }

        freeWheelDeviceParams.put(GOOGLE_SSAI_KEY_PREFIX + PLAYER_VERSION_KEY, PLAYER_VERSION_PREFIX + AbstractAviaPlayer.getPlayerVersion());
        freeWheelDeviceParams.put(GOOGLE_SSAI_KEY_PREFIX + GOOGLE_SDK_VERSION_KEY, "3.40.0");

        return freeWheelDeviceParams;
    }

    /**
     * Splits the ad tag at semicolons and edits only the second segment, appending "&name=value"
     * parameters that the segment does not already contain as text. A tag with no semicolon is
     * returned as is. The -1 limit keeps empty trailing segments, so a tag like "<call>;k=v;"
     * keeps its final semicolon after the join. The version and SDK parameters are added even when
     * there is no configuration.
     */
    public static String addAdTokensForCSAI(AbstractAviaPlayer player, String adTag) {
        // Do nothing if not a freewheel ad call
        if (!adTag.contains(FW_AD_CALL_CHECK)) {
            return adTag;
        }

        String[] parts = adTag.split(";", -1);
        if (parts.length > 1) {
            AviaBaseResourceConfiguration configuration = player.getPlayerInfo().getResourceConfiguration();
            StringBuilder adCallBuilder = new StringBuilder(parts[1]);

            if (configuration != null) {
                // Add limit ad tracking parm if not present
                if (!adCallBuilder.toString().contains("_fw_is_lat")) {
                    adCallBuilder.append("&_fw_is_lat=").append(configuration.isLimitAdTracking() ? "1" : "0");
                }

                // Checks to see if TFCD parm is present
                String decodedAdCall = adCallBuilder.toString();
                // Covers the plain spelling and two percent-encoded spellings of the tfcd setting.
                boolean hasTfcdDisabled = decodedAdCall.contains("tfcd=1") || decodedAdCall.contains("tfcd%3D1") || decodedAdCall.contains("tfcd%3d1");

                // If child protection or TFCD is enabled, do not add FW Advertising ID
                if (!configuration.isChildProtection() && !hasTfcdDisabled && !adCallBuilder.toString().contains("_fw_did")) {
                    String adId = configuration.getAdvertisingId();
                    // Under limit ad tracking, or with no id, the parameter is still sent,
                    // carrying EMPTY_ADVERTISER_ID instead of the real id.
                    // getFreeWheelDeviceParams, by contrast, leaves the parameter out in that
                    // case.
                    String limitTrackedAdId = (adId != null && !configuration.isLimitAdTracking()) ? adId : EMPTY_ADVERTISER_ID;
                    adCallBuilder.append("&_fw_did=").append(isAmazon() ? AMAZON_ADVERTISING_ID_PREFIX : GOOGLE_ADVERTISING_ID_PREFIX).append(limitTrackedAdId);
                }
            }

            // Add player version parm if not present
            if (!adCallBuilder.toString().contains(PLAYER_VERSION_KEY)) {
                adCallBuilder.append("&" + PLAYER_VERSION_KEY + "=" + PLAYER_VERSION_PREFIX).append(AbstractAviaPlayer.getPlayerVersion());
            }

            // Add Google SDK Version parm if not present
            if (!adCallBuilder.toString().contains(GOOGLE_SDK_VERSION_KEY)) {
                adCallBuilder.append("&" + GOOGLE_SDK_VERSION_KEY + "=").append("3.40.0");
            }
            parts[1] = adCallBuilder.toString();
            return String.join(";", parts);
        }

        return adTag;
    }

    /**
     * Sets a calendar for now to 00:00:00.000 in the given zone and subtracts that from the
     * current time. At 01:30 local time the result is 5,400,000 ms.
     */
    public static long getTimeSinceMidnight(TimeZone timeZone) {
        // Time since midnight offset for drift calculation when using device time
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentDeviceTimeSinceMidnightMillis = System.currentTimeMillis() - calendar.getTimeInMillis();

        return currentDeviceTimeSinceMidnightMillis;
    }

    /**
     * Reads the active network's NetworkInfo. A network that is still connecting counts as active,
     * and no active network gives false.
     */
    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * ALL_CODECS lists every codec the platform reports, not only those for regular playback. A
     * fresh query runs on each call, with no caching.
     */
    public static MediaCodecInfo[] getMediaCodecs() {
        long startTime = AviaTime.now();
        AviaLog.d("Query: MediaCodec-ALL_CODECS -> Start");
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        AviaLog.d("Query: MediaCodec-ALL_CODECS -> End, Count: " + mediaCodecInfos.length + ", Time Elapsed: " + (AviaTime.now()-startTime) + "ms");
        return mediaCodecInfos;
    }

    /**
     * Baseline left by the previous getCpuUsage call. Both fields start at 0, so the first call
     * compares running totals rather than a recent interval.
     */
    private static long previousCpuStatsElapsedTime;
    private static long previousCpuStatsWallTime;
    /**
     * Number of processors available to the runtime, which getCpuUsage divides by.
     */
    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }
    /**
     * Reads the process CPU time and the AviaTime clock, and stores both as the new baseline
     * before any check. A wall difference of zero or less returns 0, with the baseline still
     * updated.
     */
    public static long getCpuUsage() { // share of CPU time used across all cores since the previous call, in percent
        long currentCpuStatsElapsedTime = android.os.Process.getElapsedCpuTime();
        long currentCpuStatsWallTime = AviaTime.now();
        long currentCpuStatsElapsedTimeDiff = currentCpuStatsElapsedTime - previousCpuStatsElapsedTime;
        long currentCpuStatsWallTimeDiff = currentCpuStatsWallTime - previousCpuStatsWallTime;

        previousCpuStatsElapsedTime = currentCpuStatsElapsedTime;
        previousCpuStatsWallTime = currentCpuStatsWallTime;

        if (currentCpuStatsWallTimeDiff <= 0) {
            return 0;
        }

        // For example, 2000 of CPU time over 1000 of wall time on 4 cores gives 2000 / 1000 * 100
        // / 4 = 50. The result is capped at 100 and rounded.
        return Math.round(Math.min(currentCpuStatsElapsedTimeDiff / (double) currentCpuStatsWallTimeDiff * 100.0 / getNumCores(), 100));
    }

    /**
     * Runs the lookup on a new thread and joins it, so the caller blocks until the lookup ends,
     * and the join makes the thread's map write visible here. The result is the Wi-Fi address, or
     * "Unknown" without a Wi-Fi manager. When the Wi-Fi path throws, it is the last non-loopback
     * interface address found, or an empty string when that scan finds nothing or fails. Null
     * comes back only if the join throws.
     */
    public static String getIPAddress(Context context){
        Map<Integer, String> map = new HashMap<>();
        Runnable runnable = () ->  {
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ip = "";
            try {
                if (wifiManager != null) {
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    // The int is byte-reversed on little-endian devices so that toByteArray, which
                    // writes the highest byte first, yields the octets in address order.
                    ipAddress = ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN) ? Integer.reverseBytes(ipAddress) : ipAddress;
                    // toByteArray drops leading zero bytes and adds a sign byte when the top bit
                    // is set. Any length other than four makes getByAddress throw, which sends
                    // control to the interface scan.
                    byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();
                    ip = InetAddress.getByAddress(ipByteArray).getHostAddress();
                }
                else {
                    ip = "Unknown";
                }

            } catch (Exception ex) {
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface nwInterface = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = nwInterface.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Every non-loopback address overwrites ip, so the last one across all
                            // interfaces wins, whether IPv4 or IPv6.
                            if (!inetAddress.isLoopbackAddress()) {
                                ip = inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    //ignore
                }
            } finally {
                map.put(0, ip);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
        try {
            thread.join();
            return map.get(0);
        } catch(Exception e) {
            return null; // hide error
        }
    }

    /**
     * Returns flag indicating whether or not provider needs custom thumbnails to be rendered,
     * which is the case when the provider is an instance of AviaCustomThumbnailResourceProvider.
     * @param provider the resource provider
     * @return boolean
     */
    public static boolean usesCustomThumbnails(AviaResourceProvider provider) {
        if(provider instanceof AviaCustomThumbnailResourceProvider) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only a value that is exactly one lowercase letter, one uppercase letter and one
     * digit, in that order, with optional whitespace around and between them, such as " a B3 ".
     * The value is returned trimmed at both ends with inner spaces kept, so that example gives "a
     * B3". Anything else, including null, gives null.
     */
    public static String getFriendlyViewReason(String vobArgument) {
        if (vobArgument != null && Pattern.matches(OM_FRIENDLY_VIEW_REASON_REGEX, vobArgument)) {
            return vobArgument.trim();
        }
        else {
            return null;
        }
    }

    /**
     * Collects the view and all its descendants in depth-first pre-order, each parent before its
     * children. Recursion depth grows with the depth of the hierarchy, and a view that is not a
     * group gives a one-element list.
     */
    public static List<View> getAllViews(View view) {
        final List<View> viewList = new ArrayList<>();
        viewList.add(view);

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for(int cntr = 0; cntr < viewGroup.getChildCount(); cntr++) {
                viewList.addAll(getAllViews(viewGroup.getChildAt(cntr)));
            }
        }
        return viewList;
    }

    /**
     * Lowercases the codec string with the default locale and tests it against each prefix, so
     * "HVC1.2.4.L153" matches "hvc1.2". Null or empty input is logged and returns false.
     */
    public static boolean codecStringSuggestsHDR(String codecString) {
        if (codecString == null || codecString.isEmpty()) {
            AviaLog.d("codecStringSuggestsHDR: No codec string available");
            return false;
        }

        for (String prefix : HEVC_HDR_CODEC_PREFIXES) {
            if (codecString.toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Declaring the list after the method that reads it does no harm: it is initialized along with
     * the class, before that method can be called from outside.
     */
    public static final List<String> HEVC_HDR_CODEC_PREFIXES = ImmutableList.of(
            "hvc1.2", // HEVC codec string prefix for profile 2 tracks
            "hev1.2"  // HEVC codec string prefix for profile 2 tracks
    );

    /**
     * Static map factory for JSONObject - recursive call if object has nested object
     * @param object the JSON object to convert
     * @return map of the object's keys to converted values
     */
    public static Map<String, Object> jsonToMap(JSONObject object) {
        // Nested objects and arrays are converted recursively, and JSONObject.NULL becomes a Java
        // null; other values are stored as org.json returned them. A key whose read throws is
        // logged and skipped. The result is a HashMap, so the JSON key order is not kept.
        final Map<String, Object> jsonMap = new HashMap<>();
        for(Iterator<String> it = object.keys(); it.hasNext();) {
            final String key = it.next();
            try {
                Object value = object.get(key);
                if (value instanceof JSONObject) {
                    jsonMap.put(key, jsonToMap((JSONObject)value));
                }
                else if (value instanceof JSONArray) {
                    jsonMap.put(key, jsonArrayToList((JSONArray)value));
                }
                else {
                    if (object.isNull(key)) {
                        jsonMap.put(key, null);
                    }
                    else {
                        jsonMap.put(key, value);
                    }
                }
            }
            catch (JSONException jsonEx) {
                AviaLog.e(jsonEx);
            }
        }
        return jsonMap;
    }

    /**
     * Converts elements in index order with the same rules as jsonToMap, calling back into it for
     * nested objects. An element whose read throws is logged and left out, so every later element
     * shifts down one index.
     */
    public static List<Object> jsonArrayToList(JSONArray array) {
        final List<Object> jsonList = new ArrayList<>();
        for(int cntr = 0; cntr < array.length(); cntr++) {
            try {
                Object value = array.get(cntr);
                if (value instanceof JSONObject) {
                    jsonList.add(jsonToMap((JSONObject)value));
                }
                else if (value instanceof JSONArray) {
                    jsonList.add(jsonArrayToList((JSONArray)value));
                }
                else {
                    if (array.isNull(cntr)) {
                        jsonList.add(null);
                    }
                    else {
                        jsonList.add(value);
                    }
                }
            } catch (JSONException jsonEx) {
                AviaLog.e(jsonEx);
            }
        }
        return jsonList;
    }

}
