/*
 * Adds headers to each HTTP request the player makes, then turns the response into player state or
 * error reports. intercept builds a default header set with the user agent, device capabilities
 * and, when enabled, CMCD values from getCMCDHeaders. It layers DRM or content headers on top and
 * sends the request down the chain. Successful, redirect and 304 responses update CDN and timing
 * statistics. A DRM failure is returned as is, while a content failure may be replaced by a cached
 * top level manifest or reported to the player; errorUriList remembers failed URLs until
 * clearErrors is called.
 */
package com.zalravio.android.avia.player.player.core.network;

import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.common.util.AviaUserAgent;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.player.core.AviaPlayer;
import com.zalravio.android.avia.player.player.core.ContentAssetType;
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset;
import com.zalravio.android.avia.player.player.core.parser.AviaManifestParser;
import com.zalravio.android.avia.player.player.exception.AviaCriticalErrorInProgressException;
import com.zalravio.android.avia.player.player.exception.AviaDrmException;
import com.zalravio.android.avia.player.player.exception.AviaNetworkException;
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration;
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp interceptor to intercept Manifest HTTP responses for particular error codes.
 *
 */
public class AviaNetworkInterceptor implements Interceptor {

    /**
     * Custom header that carries the player's device capabilities bitmap on every request.
     */
    private static final String DEVICE_CAPABILITIES_HEADER = "X-DEVICE-CAPS";
    /**
     * Response header read after a handled response; a changed value is stored and posted to the
     * player.
     */
    private static final String CDN_HEADER = "X-CDN";
    /**
     * These two names are matched case-insensitively when response headers are copied into a
     * fallback response, so the originals are skipped in favour of the rewritten values.
     */
    private static final String CONTENT_TYPE_HEADER = "CONTENT-TYPE";
    private static final String CONTENT_LENGTH_HEADER = "CONTENT-LENGTH";
    private static final String OK_RESPONSE_MESSAGE = "OK";
    /**
     * A response with this code is reported to the player as a fatal illegal playback error rather
     * than as a network error.
     */
    private static final int HTTP_UNAVAILABLE_FOR_LEGAL_REASONS = 451;
    /**
     * Static, so one value is shared by every interceptor instance; getCMCDHeaders overwrites it
     * on each call and uses it to report the growth in the buffering count since the previous
     * call.
     */
    private static long previousBufferingCount = 0L;

    // Response codes for which a time tokenized request falls back to the cached top level manifest
    private static final int TIME_TOKENIZED_FAILURE_RESPONSE_CODES[] = { 403 };

    private final AviaPlayer player;
    /**
     * True when this interceptor serves DRM requests; it selects DRM headers and statistics, and
     * on failure the response is returned without reporting or the manifest fallback.
     */
    private final boolean drmSource;
    /**
     * URLs that have already returned an error status, so that a second failure of the same URL is
     * reported as fatal. Entries accumulate, duplicates included, until clearErrors is called.
     */
    private final List<String> errorUriList = new ArrayList<>();

    public AviaNetworkInterceptor(AviaPlayer avia, boolean isDrmRequest) {
        this.player = avia;
        this.drmSource = isDrmRequest;
    }

    private Request buildRequest(Request.Builder newBuilder){
        return newBuilder.build();
    }

    /**
     * Builds the headers every request gets before asset specific ones are merged in. The map
     * always holds the User-Agent key, so intercept always rebuilds the request.
     */
    private Map<String, String> getDefaultHeaders(AviaBaseResourceConfiguration resourceConfiguration, String url) {
        // Start with the default headers we insert.
        Map<String, String> headers = new HashMap<>();

        headers.put("User-Agent", AviaUserAgent.getUserAgent());
        headers.put(DEVICE_CAPABILITIES_HEADER, player.getDeviceCapabilitiesBitmap());

        if (player.getConfig().isEnableCMCD()) {
            headers.putAll(getCMCDHeaders(player, resourceConfiguration, url));
        }

        return headers;
    } // private Map<String, String> getDefaultHeaders()

    /**
     * Computes the four CMCD header values from the manifest parser, player statistics and
     * resource configuration. Any exception is logged and the map is returned as filled so far.
     * Because the entries are only put at the end, a failure before that sends the request without
     * CMCD headers. Each call also advances the shared previousBufferingCount.
     */
    private Map<String, String> getCMCDHeaders(AviaPlayer player, AviaBaseResourceConfiguration resourceConfiguration, String url) {

        // Start with the default CMCD headers we insert.
        Map<String, String> headers = new HashMap<>();

        try {
            final AviaManifestParser manifestParser = player.getManifestParser();
            final int duration;
            final int topBitrate;
            final boolean lowLatency;
            final boolean isAudioMuxed;

            // Without a manifest parser, duration and top bitrate are sent as 0, the stream type
            // as v, and the object type can only fall back to v.
            if( manifestParser != null ) {
                duration = manifestParser.getSegmentDuration();
                // Divided by 1000 with truncation, e.g. 5,800,000 becomes 5800.
                topBitrate = (int)(manifestParser.getTopBitrate() / 1000L);
                lowLatency = manifestParser.isLiveManifest();
                isAudioMuxed = manifestParser.isMuxed();
            } else {
                duration = 0;
                topBitrate = 0;
                lowLatency = false;
                isAudioMuxed = false;
            }

            final AviaPlayerInfo playerInfo = player.getPlayerInfo();
            final long currentBufferCount = playerInfo.getStatistics().getBufferingCount();
            // Counts of 0 or 1 yield 0; otherwise the delta since the last call is used, e.g.
            // previous 2 and current 5 give 3, which later adds the bs flag to CMCD-Status. The
            // stored value is updated in every case.
            final long bufferCount = currentBufferCount > 1L ? currentBufferCount - previousBufferingCount : 0;
            previousBufferingCount = currentBufferCount;

            final String distributionProtocol;
            {
                // Streaming format code: h for HLS, d for DASH, and o for any other or null
                // manifest type.
                String protocol = "o"; // default to other
                if( playerInfo.getManifestType() != null) {
                    switch (playerInfo.getManifestType()) {
                        case CONTENT_ASSET_TYPE_HLS:
                            protocol = "h";
                            break;

                        case CONTENT_ASSET_TYPE_DASH:
                            protocol = "d";
                            break;

                        default:
                            // maintain default value as OTHER
                    }
                }
                distributionProtocol = protocol;
            }

            final String contentId;
            {
                String id = null;
                if( resourceConfiguration != null ) {
                    id = resourceConfiguration.getContentId();
                    // When no content id is set, a DAI configuration's DAI id is used instead; if
                    // both are null, cid is left out of CMCD-Session.
                    if( id == null && resourceConfiguration instanceof DAIResourceConfiguration ) {
                        id = ((DAIResourceConfiguration)resourceConfiguration).getDaiId();
                    }
                }
                contentId = id;
            }

            // A playback speed of zero or below is reported as 1.0.
            final double playbackRate = player._getPlaybackStates().playbackSpeed > 0.0 ? player._getPlaybackStates().playbackSpeed : 1.0;

            String objectType = null;

            // The object type comes from substring matches on the URL: m if it contains any asset
            // map key, else c for any caption map key, else av when the manifest is muxed,
            // otherwise v.
            for( String key: player.ASSET_TYPE_MAP.keySet() ){
                if( url.contains(key) ) {
                    objectType = "m"; // content manifest
                    break;
                }
            }

            if( objectType == null ) {
                for( String key: player.CAPTION_TYPE_MAP.keySet() ){
                    if( url.contains(key) ) {
                        objectType = "c"; // caption
                        break;
                    }
                }
            }

            if( objectType == null ) {
                if( isAudioMuxed ) {
                    objectType = "av";
                } else {
                    objectType = "v"; // video only
                }
            }

            final String playerSessionId;
            {
                String id = null;
                if( resourceConfiguration != null ) {
                   id = resourceConfiguration.getPlayerSessionId();
                }
                // Falls back to the player id when there is no configuration or it has no session
                // id.
                if( id == null ) {
                    id = player.getPlayerId();
                    AviaLog.v("Resource Configuration's 'playerSessionId' is NULL");
                }
                playerSessionId = id;
            }

            final StringBuilder cmcdObject = new StringBuilder();

            // bl is the buffer duration rounded down to a multiple of 10 (1234 becomes 1230),
            // while dl carries the exact value. su=true is added only while the buffer is below
            // the configured buffer-for-playback value, and st is l for live manifests and v
            // otherwise.
            cmcdObject
                .append("bl=").append(playerInfo.getBufferDuration() / 10L * 10L)
                .append(",br=").append(playerInfo.getCombinedBitrate() / 1000L)
                .append(",d=").append(duration)
                .append(",dl=").append(playerInfo.getBufferDuration())
                .append(",ot=").append(objectType)
                .append(",sf=").append(distributionProtocol)
                .append(",st=").append(lowLatency ? "l" : "v")
                .append((playerInfo.getBufferDuration() < player.getConfig().getBufferForPlaybackMs()) ? ",su=true" : "")
                .append(",tb=").append(topBitrate)
            ;

            final StringBuilder cmscSession = new StringBuilder();

            // Produces, for example, cid="abc",pr=1.0,sid="xyz"; the cid part and its trailing
            // comma are dropped when there is no content id.
            cmscSession
                    .append((contentId != null ? "cid=\"" + contentId + "\"," : ""))
                    .append("pr=").append(playbackRate)
                    .append(",sid=\"").append(playerSessionId).append("\"")
            ;


            // add each cmcd header to the map
            headers.put("CMCD-Session", cmscSession.toString());
            // Bitrate estimate and combined bitrate are divided by 1000 with truncation.
            // CMCD-Status starts with bs, only when the buffering count grew since the previous
            // call.
            headers.put("CMCD-Request", "mtp=" + (playerInfo.getBitrateEstimate()/1000L));
            headers.put("CMCD-Status", (bufferCount > 0L ? "bs," : "") + "rtp=" + (playerInfo.getCombinedBitrate()/1000L) );
            headers.put("CMCD-Object", cmcdObject.toString() );

            AviaLog.v("CMCD Headers: " + headers);

        } catch (Exception exception) {
            AviaLog.e(exception); // any exception from processing shouldn't prevent the request from proceeding as normal
        }

        return headers;
    } // private Map<String, String> getCMCDHeaders()

    /**
     * Linear search of TIME_TOKENIZED_FAILURE_RESPONSE_CODES; with the array as declared, only 403
     * returns true.
     */
    private boolean isTimeTokenizedFailureResponseCode(int responseCode) {
        boolean result = false;

        for( int code : TIME_TOKENIZED_FAILURE_RESPONSE_CODES ) {
            if( code == responseCode ) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * The network request count is incremented before the critical error check, so refused
     * requests are still counted. A critical error in progress surfaces as a bare IOException
     * without a report to the player. Any other exception, including an IOException from
     * proceeding, is reported to the player (fatal only for DRM) and rethrown as an IOException
     * with the cause attached.
     */
    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            long requestTime;
            Request request = chain.request();

            requestTime = AviaTime.now();
            AviaPlayerInfo playerInfo = player.getPlayerInfo();
            final AviaBaseResourceConfiguration resourceConfiguration;
            if (player._getResourceProvider() != null) {
                resourceConfiguration = player._getResourceProvider().getResourceConfiguration();
            } else {
                resourceConfiguration = null;
            }

            Map<String, String> otherHeaders = getDefaultHeaders(resourceConfiguration, request.url().toString());

            // increment network request count
            player._incrementNetworkRequestCount();

            if (playerInfo.isCriticalError()) {
                throw new AviaCriticalErrorInProgressException();
            }

            // The DRM request count is incremented after the critical error check, unlike the
            // general network request count above.
            if (drmSource) {
                // Handle DRM specific requests
                playerInfo.getStatistics().setDrmRequestCount(player.getPlayerInfo().getStatistics().getDrmRequestCount() + 1);
                // The media asset's header set is used when an asset exists, otherwise the
                // configuration's. Either putAll overwrites default headers of the same name.
                AviaMediaAsset mediaAsset = player._getMediaAsset();
                if (mediaAsset != null) {
                    otherHeaders.putAll(mediaAsset.getDrmHeaders());
                } else if (resourceConfiguration != null && resourceConfiguration.getDrmHeaders() != null) {
                    otherHeaders.putAll(resourceConfiguration.getDrmHeaders());
                }
                AviaLog.v("DRM Request Headers: " + otherHeaders);
            }
            else {
                // Handle all other (non-DRM) requests
                AviaMediaAsset mediaAsset = player._getMediaAsset();
                if (mediaAsset != null) {
                    otherHeaders.putAll(mediaAsset.getContentHeaders());
                } else if (resourceConfiguration != null && resourceConfiguration.getContentHeaders() != null) {
                    otherHeaders.putAll(resourceConfiguration.getContentHeaders());
                }
                AviaLog.v("Content Request Headers: " + otherHeaders);
            }

            // If we have headers, then we need to construct a new request with the headers.
            Request.Builder builder = null;
            if (!otherHeaders.isEmpty()) {
                builder = request.newBuilder();
                for (String key : otherHeaders.keySet()) {
                    // A header already present on the incoming request is never replaced, so
                    // values set by the caller take precedence over everything merged above.
                    if (otherHeaders.get(key) != null && request.header(key) == null) {
                        String value = otherHeaders.get(key);
                        if (value != null) {
                            builder.addHeader(key, value);
                        }
                    } // if (otherHeaders.get(key) != null && request.header(key) == null)
                } // for (String key : otherHeaders.keySet())
            } // if ( !otherHeaders.isEmpty() )
            // If there are headers, then use the newly constructed request
            if (builder != null) {
                request = buildRequest(builder);
            } // end builder is not empty

            Response response = chain.proceed(request);

            boolean handled = true;
            // 2xx and redirect codes count as handled; 304 is added explicitly because it is
            // neither.
            if (!(response.isRedirect() || response.isSuccessful())) {
                handled = false;
            }
            if (!handled && response.code() == 304) { // Not Modified
                handled = true;
            }
            if (handled) {
                String cdn = response.header(CDN_HEADER);
                // The CDN is stored and posted only when the header is present and differs from
                // the stored value, so repeated responses from one CDN post once.
                if (cdn != null && (playerInfo.getCdn() == null || !playerInfo.getCdn().equals(cdn))) {
                    playerInfo.setCdn(cdn);
                    player.postCdnData(cdn);
                }

                // update timed data
                long time;
                // The elapsed time covers the whole downstream chain, including the network round
                // trip. DRM requests store it as key time, others as the last URI time.
                time = (AviaTime.now() - requestTime);
                if (drmSource) {
                    playerInfo.getStatistics().setDrmKeyTime(time);
                } else {
                    playerInfo.getStatistics().setLastUri(chain.request().url().toString());
                    playerInfo.getStatistics().setLastUriTime(time);
                }
                AviaLog.d((drmSource ? "DRM " : "Content ") + request.url() + " -> " + response.code() + " (" + time + " ms)");
                return response;
            } else {
                // we received an "error response code."
                // let's handle it
                if (drmSource) {
                    // A DRM failure is logged and returned to the caller without a report to the
                    // player and without the manifest fallback.
                    AviaLog.e("DRM HTTP " + response.code() + " for " + request.url());
                    return response;
                }
                // For a time tokenized resource whose request is rejected with 403, a cached top
                // level manifest for this URL is served as a synthetic 200 HLS response that keeps
                // the other headers of the error response. With no cached manifest, the failure is
                // reported below.
                if (resourceConfiguration != null && resourceConfiguration.isTimeTokenized() && isTimeTokenizedFailureResponseCode( response.code() ) ) {
                    String manifest = player._getTopLevelManifest(request.url().toString());
                    if( manifest != null && !manifest.isEmpty() ) {
                        Headers headers = response.headers();
                        Response.Builder outbound = new Response.Builder()
                                .code(200)
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .message(OK_RESPONSE_MESSAGE)
                                .removeHeader(CONTENT_TYPE_HEADER)
                                .removeHeader(CONTENT_LENGTH_HEADER)
                                .addHeader(CONTENT_TYPE_HEADER, "application/x-mpegURL")
                                .addHeader(CONTENT_LENGTH_HEADER, String.valueOf(manifest.length()))
                                .body(ResponseBody.create(manifest.getBytes(), null))
                        ;
                        for( int index=0; index<headers.size(); index++ ) {
                            final String name = headers.name(index);
                            if( name.equalsIgnoreCase(CONTENT_TYPE_HEADER) || name.equalsIgnoreCase(CONTENT_LENGTH_HEADER) ) {
                                // ignore these headers - these were processed and modified above for the output response
                            } else {
                                outbound.addHeader(name, headers.value(index));
                            }
                        }
                        // The rejected response is closed before it is replaced, so its body and
                        // connection are released.
                        response.close();
                        response = outbound.build();
                        handled = true;
                    }
                }
            }
            // Failures are reported in this order: 451 is fatal as an illegal playback attempt,
            // and a failure of the media asset's own URI is fatal. Any other URL is non-fatal on
            // its first failure and fatal once it is already in errorUriList.
            if (!handled) {
                AviaMediaAsset aviaMediaAsset = player._getMediaAsset();
                String sourceUri = null;
                if (aviaMediaAsset != null && aviaMediaAsset.getUri() != null) {
                    sourceUri = aviaMediaAsset.getUri();
                }
                AviaLog.e("Content HTTP " + response.code() + " for " + request.url());
                if (response.code() == HTTP_UNAVAILABLE_FOR_LEGAL_REASONS) { // handle as fatal error if 451 encountered
                    player._sendException(true, new AviaError.IllegalPlaybackAttemptError("HTTP Response 451, unavailable for legal reasons", null));
                } else if (sourceUri != null && sourceUri.equals(request.url().toString())) {
                    player._sendException(true, new AviaError.NetworkRequestError("Invalid HTTP Response Code '" + response.code() + "'", null));
                } else {
                    player._sendException(errorUriList.contains(request.url().toString()), new AviaError.NetworkRequestError("Invalid HTTP Response Code '" + response.code() + "'", null));
                    errorUriList.add(request.url().toString());
                }
            }
            // Error responses are still returned to the caller after reporting, so the caller sees
            // the original status.
            return response;
        } catch (AviaCriticalErrorInProgressException e) {
            // report to the next layer up as a network error
            throw new IOException();
        } catch (Exception ex) {
            player._sendException(drmSource, drmSource
                    ? new AviaError.NetworkDrmRequestError("DRM Network Request/Response Exception: " + chain.request().url(), new AviaDrmException(ex))
                    : new AviaError.NetworkRequestError("Network Request/Response Exception: " + chain.request().url(), new AviaNetworkException(ex)));
            throw new IOException("Network Request/Response Exception: " + chain.request().url(), ex);
        }
    }

    /**
     * Forgets earlier failed URLs, so the next failure of each is again reported as non-fatal.
     */
    public void clearErrors() {
        errorUriList.clear();
    }

} // class AviaNetworkInterceptor implements Interceptor
