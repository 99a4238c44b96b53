/*
 * Drives client-side ad insertion for a live stream from timed PRIV ID3 tags. When a tag from the
 * configured owner announces a pod start, it fills the ad request template with values from the
 * tag. It fetches a VAST or VMAP response asynchronously over OkHttp and turns the parsed ads into
 * pod, ad and tracking events on the player. As a player event listener, it keeps a monotonic
 * playback clock from IsPlayingEvent; ProgressEvent uses that clock to measure each ad's elapsed
 * time, send quartile and completion pings and start the next ad by sequence. The ad lists and
 * current-ad fields are shared between the player's event thread and the HTTP callback thread, and
 * the ID3, progress and response paths change them while holding the adPodTracking monitor.
 */
package com.zalravio.android.avia.player.resource.clid3;

import com.google.common.collect.ImmutableList;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zalravio.android.avia.common.dao.AviaID3;
import com.zalravio.android.avia.common.dao.AviaID3Type;
import com.zalravio.android.avia.common.event.EventListener;
import com.zalravio.android.avia.common.logging.AviaLog;
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider;
import com.zalravio.android.avia.common.util.AviaTime;
import com.zalravio.android.avia.common.util.AviaUserAgent;
import com.zalravio.android.avia.player.dao.AviaFormat;
import com.zalravio.android.avia.player.dao.AviaPlayerInfo;
import com.zalravio.android.avia.player.dao.AviaPositionDiscontinuity;
import com.zalravio.android.avia.player.dao.AviaTrackSelection;
import com.zalravio.android.avia.player.dao.ad.AviaAd;
import com.zalravio.android.avia.player.dao.ad.AviaAdPod;
import com.zalravio.android.avia.player.dao.ad.AviaAdPodType;
import com.zalravio.android.avia.player.dao.ad.AviaAdTracking;
import com.zalravio.android.avia.player.dao.ad.AviaAdType;
import com.zalravio.android.avia.player.dao.ad.AviaCompanionAd;
import com.zalravio.android.avia.player.dao.error.AviaError;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodEndEvent;
import com.zalravio.android.avia.player.event.AdSqueezeBackPodStartEvent;
import com.zalravio.android.avia.player.event.AviaEvent;
import com.zalravio.android.avia.player.event.Id3DataEvent;
import com.zalravio.android.avia.player.event.IsPlayingEvent;
import com.zalravio.android.avia.player.event.PositionDiscontinuityEvent;
import com.zalravio.android.avia.player.event.ProgressEvent;
import com.zalravio.android.avia.player.event.SeekStartEvent;
import com.zalravio.android.avia.player.event.TracksChangedEvent;
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer;
import com.zalravio.android.avia.player.player.exception.AviaResourceProviderException;
import com.zalravio.android.avia.player.player.extension.AviaVastParser;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastAd;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanion;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCreative;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastTracking;
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapAdBreakNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapNode;
import com.zalravio.android.avia.player.player.util.AbstractAviaUtil;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for player events; topics() returns the simple names of the eight event classes that
 * onEvent branches on by runtime type.
 */
public class CLID3Processor implements EventListener<AviaEvent<?>> {

    /**
     * Chooses which pod-end events endAdPod posts; getAdTypeEnum derives it from the squeezeBack
     * flag.
     */
    private enum AdTypeEnum {
        VIDEO,
        SQUEEZE_BACK
    }

    /**
     * Each constant carries the tracking event name that is compared, ignoring case, against the
     * type of VAST and VMAP tracking entries.
     */
    private enum AdTrackingType {
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        /**
         * The 50 percent point is matched against tracking entries of type midpoint.
         */
        SECOND_QUARTILE("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        IMPRESSION("impression"),
        CREATIVE_VIEW("creativeView"),
        BREAK_START("breakStart"),
        BREAK_END("breakEnd");

        private final String value;

        AdTrackingType(String name) {
            this.value = name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Event names written into the JSON observability log lines; the two logging methods at the
     * end of this class emit AD_REQUEST and AD_ERROR.
     */
    static class ObservableEvents {
        public static final String ID3_RECEIVED = "id3_received";
        public static final String AD_REQUEST = "ad_request";
        public static final String AD_POD_START = "ad_pod_start";
        public static final String AD_START = "ad_start";
        public static final String AD_END = "ad_end";
        public static final String AD_POD_END = "ad_pod_end";
        public static final String AD_ERROR = "ad_error";
        public static final String CONTENT_START = "content_start";
        public static final String CONTENT_END = "content_end";
        public static final String AD_SQUEEZE_BACK_POD_START = "ad_squeeze_back_pod_start";
        public static final String AD_SQUEEZE_BACK_POD_END = "ad_squeeze_back_pod_end";
        public static final String AD_SQUEEZE_BACK_START = "ad_squeeze_back_start";
        public static final String AD_SQUEEZE_BACK_END = "ad_squeeze_back_end";
    }

    /**
     * Receives the outcome of one ad call on the HTTP callback thread: onSuccess gets the UTF-8
     * body, or an empty string when there is no body; onError gets the failure or an HTTP status
     * wrapped in an IOException.
     */
    private interface AdCallResponseCallback {
        void onSuccess(String response, long durationMs);
        void onError(Exception e);
    }

    /**
     * Stored as the ad system of every AviaAd that processAd builds.
     */
    private static final String AD_SYSTEM = "CLID3";

    /**
     * Values of the event key in the tag JSON, matched ignoring case; any other value makes
     * getID3Payload return null.
     */
    private static final String EVENT_POD_START = "POD_START";
    private static final String EVENT_POD_END = "POD_END";

    /**
     * Keys read from the tag JSON; getID3Payload returns a map under the same keys, and the values
     * of adParameters name entries of that map.
     */
    private static final String KEY_EVENT = "event";
    private static final String KEY_TIMESTAMP = "ts";
    private static final String KEY_AIRING_ID = "aid";
    private static final String KEY_BREAK_ID = "bid";
    private static final String KEY_DURATION = "dur";
    private static final String KEY_SLAU = "slau";
    private static final String KEY_CAID = "caid";

    /**
     * OkHttp request tag that cancelAllCalls uses to pick out earlier ad calls on the shared
     * dispatcher.
     */
    private static final String AD_CALL_TAG = "Ad-Call";

    /**
     * Percent-of-ad thresholds checked on each progress event; START at 0 means the start pings
     * fire on the first progress event of an ad.
     */
    private static final int FIRST_QUARTILE_PERCENTAGE = 25;
    private static final int SECOND_QUARTILE_PERCENTAGE = 50;
    private static final int THIRD_QUARTILE_PERCENTAGE = 75;
    private static final int START_PERCENTAGE = 0;

    /**
     * Passed to AviaUtil.replaceAdTokens when ad URI modifications are allowed.
     */
    private static final int RANDOM_TOKEN_LENGTH = 12;

    private static final boolean FORCE_COMPANION_AS_INNOVID = false;

    private final AbstractAviaPlayer player;
    /**
     * PRIV frames count only when their owner equals this value, ignoring case.
     */
    private final String id3Owner;
    /**
     * Request URI template containing tokens; when it is null, processAdPodStartAsync returns at
     * once and no pod ever starts.
     */
    private final String adTemplate;
    /**
     * Maps a token in the template to a key of the tag payload map; each token present is replaced
     * with the payload value under that key.
     */
    private final Map<String, String> adParameters;
    private final boolean allowAdUriModifications;
    /**
     * Per-key value maps from configuration; only the slau entry is read here, both for SLAU
     * mapping and for squeezeback detection.
     */
    private final Map<String, Map<String, String>> mappings;
    private final boolean hideCaptionsDuringSqueezebacks;
    /**
     * Applied in milliseconds to connect, read and write timeouts of the ad-call client.
     */
    private final long adTimeout;
    private final AviaVastParser vastParser;
    /**
     * When set, the constructor registers an event logger and the two logging methods write JSON
     * lines.
     */
    private final boolean isObservable;

    /**
     * Built lazily on the first ad call and reused; each later call first cancels outstanding
     * tagged calls.
     */
    private OkHttpClient okHttpClient;

    /**
     * playbackStartTime holds AviaTime.now() from the last IsPlayingEvent(true) and 0 while not
     * playing; monotonicPosition holds the milliseconds played before that, so the sum is the
     * clock getMonotonicPosition returns.
     */
    private long playbackStartTime = 0;
    private long monotonicPosition = 0;

    // vars for handling the playing ad
    private final List<AviaVastTracking> adPodTracking = new ArrayList<>();
    /**
     * adPodTracking, declared just above, collects VMAP break-level tracking and also serves as
     * the lock object. adsInAdBreak holds the pod's ads, renumbered with sequences "1" to "n" when
     * the response is handled; processAd picks the one whose sequence is adSequence + 1.
     */
    private final List<AviaVastAd> adsInAdBreak = new ArrayList<>();
    /**
     * Tracking entries of the ad now playing; sendPingsForQuartile blanks each URL it sends, so
     * each entry fires at most once.
     */
    private final List<AviaVastTracking> currentAdTracking = new ArrayList<>();
    /**
     * Dedupe keys of pods already started; a POD_START whose break id and timestamp key is listed
     * here is ignored.
     */
    private final List<String> watchedAdPodMap = new ArrayList<>();

    /**
     * Ad now playing, or null between ads; the progress handler calls processAd whenever it is
     * null and ads remain.
     */
    private AviaAd aviaAd;
    /**
     * Written by getID3Payload for each accepted POD_START and read right afterwards by processID3
     * for the same tag.
     */
    private String watchedAdPodDedupeKey;
    /**
     * Number of ads started in the current pod; the next ad to play has sequence adSequence + 1.
     */
    private int adSequence;
    private AviaAdPod aviaAdPod;
    /**
     * Duration of the current ad from its first creative; -1 from pod start until the first ad is
     * picked, and the progress handler requires it above zero.
     */
    private long adDuration;
    /**
     * SLAU value after mapping, used for the ad type, the pod and squeezeback detection.
     */
    private String mappedSlau;
    /**
     * Kept only for log messages.
     */
    private String currentBreakId;
    private boolean squeezeBack;
    /**
     * Milliseconds from tag arrival to parsed response, added to the first ad's elapsed time to
     * cover playback during the ad call; zeroed when an ad completes or a new pod starts.
     */
    private long adPositionAdjustment;
    /**
     * Monotonic position when the current ad started; -1 until the first ad of the session starts.
     */
    private long adStartPosition = -1;
    /**
     * Incremented for each pod built in handleAdProcessingSuccess and passed as the pod index.
     */
    private int adPodIndex = 0;
    /**
     * Set from the tag in whole seconds, replaced by the sum of creative durations when the
     * response is handled, reduced by each started ad's duration, and set to -1 by endAdPod.
     */
    private long adPodDuration;
    /**
     * Last elapsed time computed for the current ad; updated only on progress events while an ad
     * plays and reset to 0 on completion or pod end.
     */
    private long currentAdDurationPlayed;
    /**
     * Caption track that was selected when a squeezeback pod started, or chosen during it;
     * restored at pod end.
     */
    private AviaFormat currentCaptionTrack;

    /**
     * Consulted only when the configured slau map has no entry for the incoming value.
     */
    private static final Map<String, String> FALLBACK_SLAU_MAPPING = Map.of(
            "N", "hyldamidroll"
    );

    /**
     * Reads all configuration once; the listener and the HTTP client are not created here, except
     * the observability logger when enabled.
     */
    public CLID3Processor(AbstractAviaPlayer player, CLID3ResourceConfiguration configuration) {
        this.player = player;
        this.id3Owner = configuration.getTimedEventOwner();
        this.adTemplate = configuration.getAdTemplate();
        this.adParameters = configuration.getAdParameters();
        this.allowAdUriModifications = configuration.isAllowAdUriModifications();
        this.mappings = configuration.getId3Mappings();
        this.hideCaptionsDuringSqueezebacks = configuration.getHideCaptionsDuringSqueezebacks();
        this.adTimeout = configuration.getAdTimeout();
        this.vastParser = new AviaVastParser();

        this.isObservable = configuration.getObservable();
        if (isObservable) {
            player.addEventListener(new CLID3EventLogger(this.id3Owner));
        }
    }

    /**
     * Extracts CLID3 JSON map from the ID3 object.
     *
     * @param id3 The AviaID3<?> object.
     * @return A Map containing the CLID3 tag key-value pairs.
     */
    private Map<String, String> getID3Payload(AviaID3<?> id3) {
        // Any other frame type or owner falls through to the null return at the end.
        if (id3.getType() == AviaID3Type.PRIV && id3.getOwner() != null
                && id3.getOwner().equalsIgnoreCase(this.id3Owner)) {
            // The PRIV value is cast to a byte array and decoded with the platform default
            // charset.
            String value = new String((byte[])id3.getValue());
            AviaLog.d("AviaCLID3 ID3: PRIV->Owner="
                            + id3.getOwner()
                            + ", Value="
                            + value);
            // Empty payloads are dropped before JSON parsing is attempted.
            if (value.isEmpty()) {
                return null;
            }
            // A malformed JSON string or a missing ts, dur, bid or aid key makes getLong or
            // getString throw; the catch below logs it and the method returns null.
            try {
                JSONObject json = new JSONObject(value);
                if (json.has(KEY_EVENT)) {
                    String eventValue = json.getString(KEY_EVENT);
                    if (EVENT_POD_START.equalsIgnoreCase(eventValue)) {
                        AviaLog.d("AviaCLID3: ID3 JSON = " + value);
                        long timestampValue = json.getLong(KEY_TIMESTAMP);
                        long durationValue = json.getLong(KEY_DURATION);
                        String breakIdValue = json.getString(KEY_BREAK_ID);
                        String airingIdValue = json.getString(KEY_AIRING_ID);
                        String caidValue = (json.has(KEY_CAID)) ? json.getString(KEY_CAID) : null;
                        String slauValue = (json.has(KEY_SLAU)) ? json.getString(KEY_SLAU) : null;

                        // caid and slau are optional to read but required to accept the tag; an
                        // empty airing id or break id also rejects it.
                        if (airingIdValue.isEmpty() || breakIdValue.isEmpty() ||
                                caidValue == null || caidValue.isEmpty() ||
                                slauValue == null || slauValue.isEmpty())
                        {
                            AviaLog.d("AviaCLID3: Invalid ID3");
                            return null;
                        }

                        // These fields are written before processID3 decides whether to act, so
                        // they always reflect the latest valid POD_START. Example: bid "B7" and ts
                        // 1700 give the dedupe key "B7 1700", and dur 30500 gives 30500 / 1000.0 =
                        // 30.5, rounded up to 31.
                        watchedAdPodDedupeKey = createDedupeKey(breakIdValue, String.valueOf(timestampValue));

                        // Ad pod duration in seconds, rounded up
                        adPodDuration = (long) Math.ceil(durationValue / 1000.0);

                        // Get mapped SLAU value
                        mappedSlau = getMappedSlauValue(slauValue);

                        // Holding current break id for logging purposes
                        currentBreakId = breakIdValue;

                        // Every value is a string, dur holds the rounded seconds and slau the
                        // mapped value; Map.of rejects nulls, which the checks above rule out, and
                        // the HashMap copy makes the result mutable.
                        return new HashMap<>(Map.of(
                                KEY_EVENT, eventValue,
                                KEY_TIMESTAMP, String.valueOf(timestampValue),
                                KEY_AIRING_ID, airingIdValue,
                                KEY_BREAK_ID, breakIdValue,
                                KEY_DURATION, String.valueOf(adPodDuration),
                                KEY_CAID, caidValue,
                                KEY_SLAU, mappedSlau
                        ));
                    } else if (EVENT_POD_END.equalsIgnoreCase(eventValue)) {
                        // A POD_END payload carries only the event value; no other fields are read
                        // or validated.
                        Map<String, String> map = new HashMap<>();
                        map.put(KEY_EVENT, eventValue);
                        return map;
                    }
                }
            } catch(Exception e) {
                AviaLog.e(e);
            }
        }
        // Null covers other owners, non-PRIV frames, empty or invalid payloads and unknown event
        // values.
        return null;
    }

    // EventListener implementation

    @Override
    public void onEvent(AviaEvent<?> event) {
        // Play time accumulates across pauses. Example: true at now = 1000 and false at now = 4000
        // adds 3000 to monotonicPosition and sets playbackStartTime back to 0.
        if (event instanceof IsPlayingEvent isPlayingEvent) {
            AviaLog.d("AviaCLID3: IsPlayingEvent->" + isPlayingEvent.getData());
            if (Boolean.TRUE.equals(isPlayingEvent.getData())) {
                playbackStartTime = AviaTime.now();
            } else if (playbackStartTime > 0) {
                long elapsedTimeMs = AviaTime.now() - playbackStartTime;
                monotonicPosition += elapsedTimeMs;
                playbackStartTime = 0;
            }
        } else if (event instanceof PositionDiscontinuityEvent positionDiscontinuityEvent) {
            AviaPositionDiscontinuity data = positionDiscontinuityEvent.getData();
            // 1 = DISCONTINUITY_REASON_SEEK
            if (data != null && data.getReason() == 1) {
                AviaLog.d("AviaCLID3: Position Discontinuity -> "
                                + data.getReason()
                                + " (DISCONTINUITY_REASON_SEEK = 1)");
                // The pod is ended with its end events before the clock is zeroed, so no ad
                // carries on against a timeline that has just moved.
                endAdPod(getAdTypeEnum());
                resetMonotonicPosition();
            }
        } else if (event instanceof SeekStartEvent) {
            // Seeking resets the monotonic position
            resetMonotonicPosition();
        } else if (event instanceof Id3DataEvent id3DataEvent) {
            // Null ID3 data is ignored; any other frame goes to processID3, which discards
            // non-matching frames.
            AviaID3<?> id3 = id3DataEvent.getData();
            if (id3 != null) {
                processID3(id3);
            }
        } else if (
                event instanceof AdSqueezeBackPodStartEvent
                        || event instanceof AdSqueezeBackPodEndEvent
                        || event instanceof TracksChangedEvent
        ) {
            // Hide and/or Show captions if applicable
            processCaptions(event);
        } else if (event instanceof ProgressEvent) {
            // Holds the same lock as processID3 and the response handler, so the ad lists cannot
            // change while the current ad is measured or the next one chosen.
            synchronized (adPodTracking) {
            // Timing runs only while an ad or squeezeback is active, the player reports playing,
            // the ad has a positive duration and a start position exists.
            if((aviaAd != null || squeezeBack)
                    && player.isPlaying()
                    && adDuration > 0
                    && adStartPosition > -1) {
                // Example: ad started at 10000, clock now 17500 and adjustment 800 give 7500 + 800
                // = 8300 played.
                currentAdDurationPlayed = (getMonotonicPosition() - adStartPosition) + adPositionAdjustment;
                AviaLog.d("AviaCLID3: Ad Position=" + currentAdDurationPlayed + ", Adjustment=" + adPositionAdjustment);
                // On completion the end event fires and aviaAd is cleared, so the check below
                // starts the next ad during this same progress event.
                if (currentAdDurationPlayed >= adDuration) {
                    sendPingsForQuartile(AdTrackingType.COMPLETE);
                    if(squeezeBack) {
                        AviaLog.d("AviaCLID3: AviaEvent->AdSqueezeBackEnd");
                        player.postAdSqueezeBackEnd(aviaAd);
                    } else {
                        AviaLog.d("AviaCLID3: AviaEvent->AdEnd");
                        player.postAdEnd(aviaAd);
                    }
                    aviaAd = null;
                    adPositionAdjustment = 0;
                    currentAdDurationPlayed = 0;
                } else {
                    // Integer percent of the ad played. Example: 8300 of 30000 gives 830000 /
                    // 30000 = 27, which only reaches the first threshold. Only the highest
                    // threshold reached is tried on each event, and URLs already sent were
                    // blanked, so repeats send nothing.
                    long quartileProgress = 100 * currentAdDurationPlayed / adDuration;
                    if (quartileProgress >= THIRD_QUARTILE_PERCENTAGE) {
                        sendPingsForQuartile(AdTrackingType.THIRD_QUARTILE);
                    } else if (quartileProgress >= SECOND_QUARTILE_PERCENTAGE) {
                        sendPingsForQuartile(AdTrackingType.SECOND_QUARTILE);
                    } else if (quartileProgress >= FIRST_QUARTILE_PERCENTAGE) {
                        sendPingsForQuartile(AdTrackingType.FIRST_QUARTILE);
                    } else if (quartileProgress >= START_PERCENTAGE) {
                        sendPingsForQuartile(AdTrackingType.START);
                    }
                }
            }
            // Also starts the first ad of a pod on the first progress event after the response is
            // handled.
            if(aviaAd == null && !adsInAdBreak.isEmpty()) {
                processAd();
            }
            }
        }
    }

    // Methods to manage the monotonic position during playback

    private long getMonotonicPosition() {
        // This method essentially tracks the time elapsed since the last IsPlayingEvent(true)
        // event, allowing for the monotonic position to be updated even if the playhead position
        // doesn't move
        return playbackStartTime > 0 ? monotonicPosition
                + (AviaTime.now() - playbackStartTime) : monotonicPosition;
    }

    /**
     * Zeroes both parts of the clock, so getMonotonicPosition returns 0 until the player next
     * reports playing.
     */
    public void resetMonotonicPosition() {
        monotonicPosition = 0;
        playbackStartTime = 0;
    }

    /**
     * Requests a caption selection with no format, passed alone in the selection map.
     */
    private void disableCaptions() {
        Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap = new HashMap<>();

        AviaTrackSelection captionTrackSelection = new AviaTrackSelection();
        captionTrackSelection.setType(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
        captionTrackSelection.setCaptionFormat(null);

        trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, captionTrackSelection);
        player.setTrackSelections(trackSelectionMap);
        AviaLog.d("AviaCLID3: Disabled Captions");
    }

    /**
     * Builds a new format from the saved track's mime type and language, with null as the first
     * argument, and applies it as the only selection in the map.
     */
    private void enableCaptions(AviaFormat aviaFormat) {
        Map<AviaTrackSelection.TrackSelectionTypeEnum, AviaTrackSelection> trackSelectionMap = new HashMap<>();

        AviaTrackSelection captionTrackSelection = new AviaTrackSelection();
        captionTrackSelection.setType(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION);
        captionTrackSelection.setCaptionFormat(new AviaFormat(null, aviaFormat.getMimeType(), aviaFormat.getLanguage()));

        trackSelectionMap.put(AviaTrackSelection.TrackSelectionTypeEnum.CAPTION, captionTrackSelection);
        player.setTrackSelections(trackSelectionMap);
        AviaLog.d("AviaCLID3: Enabled Captions -> "
                + aviaFormat.getLanguage()
                + " (Mime-Type: "
                + aviaFormat.getMimeType()
                + ")");
    }

    /**
     * Does nothing unless hiding captions during squeezebacks is configured.
     */
    private void processCaptions(AviaEvent<?> event) {
        if (hideCaptionsDuringSqueezebacks) {
            if (event instanceof TracksChangedEvent tracksChangedEvent) {
                // A caption change the viewer makes during a squeezeback is recorded, so pod end
                // restores that choice, or nothing if captions were turned off.
                if (squeezeBack
                        && tracksChangedEvent.getTrackType()
                        == AviaTrackSelection.TrackSelectionTypeEnum.CAPTION) {
                    currentCaptionTrack = getCurrentCaptionTrack(event.getPlayerInfo());
                    AviaLog.d("AviaCLID3: Caption Track Selection during Squeezeback -> "
                                    + (currentCaptionTrack == null ? "OFF" : currentCaptionTrack)
                    );
                }
            } else if (event instanceof AdSqueezeBackPodStartEvent) {
                // Remembers the selected track and turns captions off only if one was on.
                currentCaptionTrack = getCurrentCaptionTrack(event.getPlayerInfo());
                if (currentCaptionTrack != null) {
                    disableCaptions();
                }
            } else if (event instanceof AdSqueezeBackPodEndEvent) {
                // Restores the remembered track; with none remembered, captions stay as they are.
                if (currentCaptionTrack != null) {
                    enableCaptions(currentCaptionTrack);
                }
            }
        }
    }

    /**
     * Returns the first caption format whose selected flag is set; null when player info or the
     * track map is missing or nothing is selected.
     */
    private AviaFormat getCurrentCaptionTrack(AviaPlayerInfo playerInfo) {
        if (playerInfo == null) {
            return null;
        }
        Map<AviaFormat, ?> tracks = playerInfo.getCaptionTracks();
        if (tracks == null) {
            return null;
        }
        for (AviaFormat key : tracks.keySet()) {
            if (key.getSelected()) {
                return key;
            }
        }
        return null;
    }

    /**
     * Pings and end events are sent only when the pod has ads; the reset at the bottom runs on
     * every call, so a call with no pod just clears state. No AdEnd is posted here, so callers
     * that need one post it first.
     */
    private void endAdPod(AdTypeEnum adType) {
        if (!this.adsInAdBreak.isEmpty()) {
            List<String> breakEndTracking = new ArrayList<>();
            // breakEnd URLs come only from VMAP break tracking collected in adPodTracking.
            for (int i = 0, len = adPodTracking.size(); i < len; i++) {
                AviaVastTracking aviaVastTracking = adPodTracking.get(i);
                String type = AdTrackingType.BREAK_END.getValue();
                if (type.equalsIgnoreCase(aviaVastTracking.getType())) {
                    breakEndTracking.add(aviaVastTracking.getValue());
                }
            }
            sendPings(AdTrackingType.BREAK_END.getValue(), breakEndTracking);

            // A video pod end also posts ContentStart, pairing with the ContentEnd posted at video
            // pod start; squeezeback pods post neither.
            switch (adType) {
                case SQUEEZE_BACK -> {
                    player.postAdSqueezeBackPodEnd(aviaAdPod);
                    AviaLog.d("AviaCLID3: AviaEvent->AdSqueezeBackPodEnd");
                }
                default -> {
                    player.postAdPodEnd(aviaAdPod);
                    player.postContentStart();
                    AviaLog.d("AviaCLID3: AviaEvent->AdPodEnd, ContentStart");
                }
            }
        }
        // adPodTracking and currentAdTracking are left as they are; processID3 clears them at the
        // next pod start.
        squeezeBack = false;
        aviaAdPod = null;
        aviaAd = null;
        adPodDuration = -1;
        currentAdDurationPlayed = 0;
        this.adsInAdBreak.clear();
    }

    /**
     * Maps the SLAU value based on configured mappings.
     * Returns the mapped value if found, otherwise returns the original value.
     */
    private String getMappedSlauValue(String originalValue) {
        String mappedValue = null;
        // Order is configured slau map, then FALLBACK_SLAU_MAPPING, then the original value; a
        // configured entry for the same key wins over the fallback. A null input returns null.
        if (originalValue != null) {
            // check config first
            if (mappings.containsKey(KEY_SLAU)) {
                Map<String, String> slauMappings = mappings.get(KEY_SLAU);
                if (slauMappings != null && slauMappings.containsKey(originalValue)) {
                    return slauMappings.get(originalValue);
                }
            }
            // check fallback mappings if config didn't have a mapping
            if (FALLBACK_SLAU_MAPPING.containsKey(originalValue)) {
                mappedValue = FALLBACK_SLAU_MAPPING.get(originalValue);
            }
            // use original if no mapping found in config or fallback mappings
            if (mappedValue == null) {
                mappedValue = originalValue;
            }
        }
        return mappedValue;
    }

    /**
     * Send quartile-based ping urls.
     * @param adTrackingType the ad tracking type tracking quartile
     */
    private void sendPingsForQuartile(AdTrackingType adTrackingType) {
        // send pings
        String type = adTrackingType.getValue();
        // Collects the current ad's non-empty URLs of the requested type and blanks each, so a
        // type such as firstQuartile is sent only once per ad.
        String url;
        List<String> urls = new ArrayList<>();
        for (int i = 0, len = currentAdTracking.size(); i < len; i++) {
            AviaVastTracking aviaVastTracking = currentAdTracking.get(i);
            url = aviaVastTracking.getValue();
            if (!url.isEmpty() && type.equalsIgnoreCase(aviaVastTracking.getType())) {
                urls.add(url);
                aviaVastTracking.setValue("");
            }
        }
        // Events and pings need a current ad and at least one matching URL, so an ad without a
        // quartile tracking entry posts no quartile event. Squeezebacks still send the pings but
        // post no quartile events, and START and COMPLETE post none here.
        if (aviaAd != null && !urls.isEmpty()) {
            switch(adTrackingType) {
                case THIRD_QUARTILE -> {
                    if(!squeezeBack) {
                        player.postAdQuartileThird(aviaAd);
                        AviaLog.d("AviaCLID3: AviaEvent->AdQuartileThird");
                    }
                }
                case SECOND_QUARTILE -> {
                    if(!squeezeBack) {
                        player.postAdQuartileSecond(aviaAd);
                        AviaLog.d("AviaCLID3: AviaEvent->AdQuartileSecond");
                    }
                }
                case FIRST_QUARTILE -> {
                    if(!squeezeBack) {
                        player.postAdQuartileFirst(aviaAd);
                        AviaLog.d("AviaCLID3: AviaEvent->AdQuartileFirst");
                    }
                }
            }
            sendPings(type, urls);
        }
    }

    /**
     * Send the ping urls and notify update
     * @param type the ad tracking type name
     * @param urls the ad tracking ping urls
     */
    private void sendPings(String type, List<String> urls) {
        // Each URL is sent individually through AviaUtil.sendPing, then one AdTracking event lists
        // all of them; an empty list sends and posts nothing.
        for (String url : urls) {
            AviaLog.d("AviaCLID3: Sending " + type + " Ping -> " + url);
            AviaUtil.sendPing(url);
        }
        if (!urls.isEmpty()) {
            player.postAdTracking(new AviaAdTracking(type, urls));
        }
    }

    /**
     * Runs on the event thread; any previous pod is ended and its state cleared before the new
     * request is made.
     */
    private void processID3(AviaID3<?> id3) {
        Map<String, String> id3Payload = getID3Payload(id3);
        if (id3Payload != null && !id3Payload.isEmpty()) {
            // Same lock as the progress handler and the response handler, so pod start and end
            // cannot interleave with ad timing.
            synchronized (adPodTracking) {
                String eventValue = id3Payload.get(KEY_EVENT);
                if (eventValue != null) {
                    if (EVENT_POD_START.equalsIgnoreCase(eventValue)) {
                        // The dedupe key was written by getID3Payload for this same tag.
                        if(watchedAdPodMap.contains(watchedAdPodDedupeKey)) {
                            AviaLog.d("AviaCLID3: Ignoring Watched Ad Pod.");
                            return;
                        }

                        // A still-open pod is closed first; only a video ad gets its AdEnd here
                        // before the pod-end events.
                        if (aviaAdPod != null) {
                            if (!isSqueezeback() && aviaAd != null) {
                                player.postAdEnd(aviaAd);
                                AviaLog.d("AviaCLID3: AviaEvent->AdEnd");
                            }
                            endAdPod(getAdTypeEnum());
                        }
                        // Clears every per-pod list and counter so the response for the new pod
                        // starts from an empty state.
                        adPositionAdjustment = 0L;
                        adPodTracking.clear();
                        adsInAdBreak.clear();
                        currentAdTracking.clear();
                        adDuration = -1;
                        aviaAd = null;
                        aviaAdPod = null;
                        adSequence = 0;
                        // The key is recorded before the request is made, so repeats of the same
                        // tag during the ad call are ignored.
                        watchedAdPodMap.add(watchedAdPodDedupeKey);
                        squeezeBack = isSqueezeBack(id3Payload);
                        AviaLog.d("AviaCLID3: isSqueezeBack=" + squeezeBack);
                        // Runs synchronously up to enqueuing the HTTP call; the pod itself starts
                        // later on the callback thread.
                        processAdPodStartAsync(id3Payload, AviaTime.now());
                    } else if (EVENT_POD_END.equalsIgnoreCase(eventValue)) {
                        endAdPod(getAdTypeEnum());
                    }
                }
            }
        }
        else {
            AviaLog.w("ID3 Payload is not CLID3: " + id3);
        }
    }

    /**
     * Example: break id "B7" and timestamp "1700" give "B7 1700".
     */
    private String createDedupeKey(String breakId, String timestamp) {
        return breakId + " " + timestamp;
    }

    /**
     * True only for a non-blank SLAU that appears in the configured slau map as a key or a value;
     * since the payload already holds the mapped value, a configured mapping matches through
     * containsValue, and the fallback mapping never counts. Example: config maps "X" to "Y" and
     * the tag carries "X", so the payload holds "Y" and containsValue is true.
     */
    private boolean isSqueezeBack(Map<String, String> id3Payload) {
        String slauValue = id3Payload.get(KEY_SLAU);
        Map<String, String> slauMappings = mappings.get(KEY_SLAU);

        return (slauValue != null && !slauValue.trim().isEmpty())
                && (slauMappings != null && (slauMappings.containsKey(slauValue) || slauMappings.containsValue(slauValue)));
    }

    /**
     * Starts the ad whose sequence is adSequence + 1, sends its impression and creativeView pings
     * and returns; when no ad has that sequence, the pod is over.
     */
    private void processAd() {
        int len = adsInAdBreak.size();
        // Example: after two ads, adSequence is 2 and the target sequence is "3".
        String targetSequence = String.valueOf(adSequence + 1);
        for (int i = 0; i < len; i++) {
            AviaVastAd vastAd = adsInAdBreak.get(i);
            if (targetSequence.equals(vastAd.getSequence())) {
                adSequence++;
                AviaLog.d("AviaCLID3: Playing Ad " + adSequence + " of " + len);
                List<AviaVastCreative> creatives = vastAd.getCreatives();
                if (!creatives.isEmpty()) {
                    AviaVastCreative creative = creatives.get(0); // TODO - Handle multiple creatives
                    AviaLog.d(
                                    "AviaCLID3: Id="
                                            + creative.getId()
                                            + ", Ad Id="
                                            + creative.getAdId()
                                            + ", Title='"
                                            + vastAd.getTitle()
                                            + "', Duration="
                                            + creative.getDuration());
                }
                // An ad with no creatives returns with adSequence already advanced and aviaAd
                // still null, so the next progress event moves on to the following sequence.
                if (creatives.isEmpty()) {
                    return;
                }
                int creativeLength = creatives.size();
                AviaVastCreative creative = creatives.get(0); // TODO - Handle multiple creatives
                // Ad type, duration and most fields come from the mapped SLAU and the first
                // creative; fields this source does not provide get empty strings, -1 or false.
                AviaAd ad = new AviaAd(AviaAdType.fromSlau(mappedSlau));
                adDuration = creative.getDuration();
                ad.setIndex(adSequence);
                ad.setCount(adsInAdBreak.size());
                ad.setAdPod(aviaAdPod);
                ad.setDuration(adDuration);
                ad.setAdId(vastAd.getId());
                ad.setAdSystem(AD_SYSTEM);
                ad.setAdvertiserName("");
                ad.setBitrate(-1L);
                ad.setClickThroughUri(null);
                ad.setCreativeAdId(creative.getAdId());
                ad.setCreativeId(creative.getId());
                ad.setDealId("");
                ad.setDescription(vastAd.getDescription());
                ad.setDisableUI(false);
                ad.setHeight(-1L);
                ad.setLinear(true);
                ad.setSurveyUri("");
                ad.setTitle(vastAd.getTitle());
                ad.setTraffickingParameters("");
                // URI of the first media file, or null when the creative lists no media.
                ad.setUri(creative.getMedia() != null
                        && !creative.getMedia().isEmpty()
                        && creative.getMedia().get(0) != null
                            ? creative.getMedia().get(0).getUri() : null);
                ad.setWidth(-1L);
                ad.setAdWrapperSystems(List.of(""));
                ad.setAdWrapperIds(List.of(""));
                ad.setAdWrapperCreativeIds(List.of(""));
                ad.setSkippable(false);
                ad.setSkipOffset(-1);

                // Base for elapsed-time measurement in the progress handler.
                adStartPosition = getMonotonicPosition();
                
                aviaAd = ad;

                AviaLog.d("AviaCLID3: Duration of Remaining Ads=" + adPodDuration
                        + ", Current Ad Duration=" + ad.getDuration()
                        + ", Total Ad Pod Duration=" + aviaAdPod.getDuration());

                // Leaves the duration of the ads not yet started. Example: 45000 for the pod less
                // 15000 for this ad leaves 30000.
                adPodDuration -= ad.getDuration();
                
                if(squeezeBack) {
                    player.postAdSqueezeBackStart(aviaAd);
                    AviaLog.d("AviaCLID3: AviaEvent->AdSqueezeBackStart");
                } else {
                    player.postAdStart(aviaAd);
                    AviaLog.d("AviaCLID3: AviaEvent->AdStart");
                }

                // Drops the previous ad's entries; URLs blanked there are not reused.
                currentAdTracking.clear();
                List<String> urls = new ArrayList<>();
                // Gathers tracking from every creative: companion tracking is added for each
                // companion resource that has data, along with a companion ad, then the creative's
                // own tracking.
                for (int k = 0; k < creativeLength; k++) {
                    creative = creatives.get(k);
                    List<AviaVastCompanion> companions = creative.getCompanions();
                    if (companions != null) {
                        AviaCompanionAd aviaCompanionAd;
                        AviaVastCompanion companion;
                        int len3 = companions.size();
                        for (i = 0; i < len3; i++) {
                            companion = companions.get(i);
                            List<AviaVastCompanionResource> resources = companion.getResources();
                            for (AviaVastCompanionResource resource : resources) {
                                if (resource.getData() != null) {
                                    aviaCompanionAd = new AviaCompanionAd(
                                            companion.getHeight(),
                                            companion.getWidth(),
                                            companion.getApiFramework(),
                                            resource.getType(),
                                            resource.getData());
                                    ad.getCompanionAds().add(aviaCompanionAd);
                                    if (companion.getTracking() != null) {
                                        currentAdTracking.addAll(companion.getTracking());
                                    }
                                }
                            }
                        }
                    }
                    if (creative.getTrackings() != null) {
                        currentAdTracking.addAll(creative.getTrackings());
                    }
                }
                // Only impression entries whose type is impression are sent.
                List<AviaVastTracking> impressions = vastAd.getImpressions();
                int len2 = impressions.size();
                for (i = 0; i < len2; i++) {
                    AviaVastTracking impression = impressions.get(i);
                    if (AdTrackingType.IMPRESSION.getValue()
                            .equalsIgnoreCase(impression.getType())) {
                        urls.add(impression.getValue());
                        AviaLog.d("AviaCLID3: Impression -> " + impression.getValue());
                    }
                }
                sendPings(AdTrackingType.IMPRESSION.getValue(), urls);
                urls.clear();
                // creativeView URLs are taken from the tracking just gathered, without blanking
                // them.
                for (i = 0, len2 = currentAdTracking.size(); i < len2; i++) {
                    AviaVastTracking tracking = currentAdTracking.get(i);
                    if (AdTrackingType.CREATIVE_VIEW.getValue()
                            .equalsIgnoreCase(tracking.getType())) {
                        urls.add(tracking.getValue());
                        AviaLog.d("AviaCLID3: creativeView -> " + tracking.getValue());
                    }
                }
                sendPings(AdTrackingType.CREATIVE_VIEW.getValue(), urls);
                // Only one ad is started per call.
                return;
            }
        }

        // Example: with three ads, after the third completes the target is "4", no ad matches, and
        // the pod ends.
        if (aviaAd != null) {
            player.postAdEnd(aviaAd);
            AviaLog.d("AviaCLID3: AviaEvent->AdEnd");
        }
        endAdPod(getAdTypeEnum());
    }

    /**
     * Reflects the squeezeBack flag at call time, so it must be read before endAdPod clears the
     * flag.
     */
    private AdTypeEnum getAdTypeEnum() {
        if(squeezeBack) {
            return AdTypeEnum.SQUEEZE_BACK;
        }
        return AdTypeEnum.VIDEO;
    }

    /**
     * Public view of the squeezeBack flag, also used when building the pod.
     */
    public boolean isSqueezeback() {
        return squeezeBack;
    }

    /**
     * Null when no pod is open or the response had no ads.
     */
    public AviaAdPod getAdPod() {
        return aviaAdPod;
    }

    /**
     * Null between ads and after the pod ends.
     */
    public AviaAd getAd() {
        return aviaAd;
    }

    /**
     * Clears ads and current ad and pod without pings or events, unlike endAdPod; squeezeBack and
     * the tracking lists keep their values.
     */
    public void resetAdPod() {
        adsInAdBreak.clear();
        aviaAd = null;
        aviaAdPod = null;
    }

    /**
     * Milliseconds of the current ad played as of the last progress event, including the first-ad
     * adjustment.
     */
    public long getLiveAdPosition() {
        return currentAdDurationPlayed;
    }

    /**
     * Duration of the current or last ad from its first creative; -1 after a pod start until an ad
     * is picked.
     */
    public long getAdDuration() {
        return adDuration;
    }

    @Override
    public List<String> topics() {
        // Must include every event class onEvent branches on.
        return ImmutableList.of(
                AdSqueezeBackPodEndEvent.class.getSimpleName(),
                AdSqueezeBackPodStartEvent.class.getSimpleName(),
                Id3DataEvent.class.getSimpleName(),
                IsPlayingEvent.class.getSimpleName(),
                ProgressEvent.class.getSimpleName(),
                PositionDiscontinuityEvent.class.getSimpleName(),
                SeekStartEvent.class.getSimpleName(),
                TracksChangedEvent.class.getSimpleName()
        );
    }

    /**
     * Returns quietly when no template is configured. startTime is when the tag was processed, so
     * the logged times include URI building and the network call.
     */
    private  void processAdPodStartAsync(Map<String, String> id3Payload, long startTime) {
        if (adTemplate == null) {
            return;
        }
        try {
            AviaLog.d("AviaCLID3: Start " + (AviaTime.now() - startTime) + "ms");
            String adUri = adTemplate;

            AviaLog.d("AviaCLID3: Ad Template(Original) -> " + adUri);
            // Example: adParameters maps "[BID]" to "bid", the template contains "x=[BID]" and the
            // payload bid is "B7", giving "x=B7"; every occurrence is replaced, and a token whose
            // payload value is missing stays as it is.
            for (Map.Entry<String, String> entry : adParameters.entrySet()) {
                String token = entry.getKey();
                if (token != null && adUri.contains(token)) {
                    String value = id3Payload.get(entry.getValue());
                    if (value != null) {
                        adUri = adUri.replace(token, value);
                    }
                }
            }
            AviaLog.d("AviaCLID3: Ad Template(Modified with ID3) -> " + adUri);

            if (allowAdUriModifications) {
                adUri = AviaUtil.replaceAdTokens(player, adUri, RANDOM_TOKEN_LENGTH);
                adUri = AviaUtil.addAdTokensForCSAI(player, adUri);
                AviaLog.d("AviaCLID3: Ad Template(Modified for CSAI) -> " + adUri);
            }

            AviaLog.d("AviaCLID3: Ad Call Start -> " + adUri);
            // Kept in a final local so the anonymous callback can log the URI actually requested.
            final String finalAdUri = adUri;
            loadAdCallResponseFromUriAsync(adUri, new AdCallResponseCallback() {
                @Override
                public void onSuccess(String response, long durationMs) {
                    AviaLog.d("AviaCLID3: Ad Call Complete " + (AviaTime.now() - startTime) + "ms");
                    try {
                        if (response == null || response.isEmpty()) {
                            AviaLog.e("AviaCLID3: Ad Call Response is empty.");
                            logAdErrorForObservability(finalAdUri, startTime, 0, "Empty Ad Response" );
                            return;
                        }
                        logAdRequestForObservability(response, finalAdUri, startTime);

                        // Parsing runs outside the lock; only the state change in
                        // handleAdProcessingSuccess holds it.
                        long parsingStartTime = AviaTime.now();
                        AviaVastBaseNode vastNode = vastParser.parse(response);
                        long parsingDuration = AviaTime.now() - parsingStartTime;
                        AviaLog.d("AviaCLID3: Parsing Complete " + parsingDuration + "ms");
                        // Time from tag to parsed response, which becomes the first ad's position
                        // adjustment.
                        long totalTime = AviaTime.now() - startTime;
                        synchronized (adPodTracking) {
                            handleAdProcessingSuccess(vastNode, totalTime);
                        }
                    } catch (Exception e) {
                        // Parse or handling failures are reported to the player as non-fatal CLID3
                        // errors instead of being thrown on the HTTP thread.
                        player._sendException(
                                false,
                                new AviaError.CLID3Error(
                                        "Ad Response Error",
                                        new AviaResourceProviderException(e)
                                )
                        );
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Network and HTTP-status failures are reported the same way as parse
                    // failures.
                    player._sendException(
                            false,
                            new AviaError.CLID3Error(
                                    "Ad Response Error",
                                    new AviaResourceProviderException(e)
                            )
                    );
                }
            });
        } catch (Exception e) {
            // Catches failures while building the URI or starting the call.
            player._sendException(
                    false,
                    new AviaError.CLID3Error(
                            "Ad Response Error",
                            new AviaResourceProviderException(e)
                    )
            );
        }
    }

    /**
     * startTime here measures the HTTP call alone, for response time and error logs.
     */
    private void loadAdCallResponseFromUriAsync(String uri, AdCallResponseCallback callback) {
        final long startTime = AviaTime.now();
        try {
            // Only one ad call is meant to be in flight; earlier calls carrying the tag are
            // cancelled before the new one is made.
            if (okHttpClient != null) {
                cancelAllCalls();
            } else {
                // Derived from the shared client with newBuilder, so it shares that client's
                // connection pool and dispatcher while applying the ad timeout and following
                // redirects.
                okHttpClient = AviaOkHttpClientProvider.INSTANCE.getClient().newBuilder()
                        .connectTimeout(adTimeout, TimeUnit.MILLISECONDS)
                        .readTimeout(adTimeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(adTimeout, TimeUnit.MILLISECONDS)
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .build();
            }
            // Sends the player user agent plus each global header with a non-null value.
            Request.Builder builder = new Request.Builder()
                    .addHeader("User-Agent", AviaUserAgent.getUserAgent());
            String value;
            for (String key : AbstractAviaUtil.HTTP_HEADERS.keySet()) {
                value = AbstractAviaUtil.HTTP_HEADERS.get(key);
                if (value != null) {
                    builder.addHeader(key, value);
                }
            }
            // The tag lets cancelAllCalls find this call later.
            Request request = builder.url(uri).tag(AD_CALL_TAG).build();
            Call call = okHttpClient.newCall(request);

            // Enqueued through the Firebase Performance wrapper, so the callbacks below run on an
            // OkHttp dispatcher thread.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    AviaLog.e("AviaCLID3: Ad Call Failed -> " + e.getMessage());
                    callback.onError(e);
                    logAdErrorForObservability(uri, startTime, 0, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Measured when the response headers arrive, before the body is read.
                    long responseTime = AviaTime.now() - startTime;
                    // try-with-resources closes the response and its body on every path.
                    try (response) {
                        // Non-2xx responses that are not redirects go to onError; redirects are
                        // normally followed by the client before this point.
                        if (!response.isSuccessful() && !response.isRedirect()) {
                            AviaLog.e("AviaCLID3: Ad Call Unsuccessful. Response Code -> " + response.code());
                            callback.onError( new IOException("HTTP " + response.code()));
                            logAdErrorForObservability(uri, startTime, response.code(), "HTTP " + response.code());
                        } else {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // The body is read fully and decoded as UTF-8; a missing or empty
                                // body becomes "" so onSuccess takes its empty-response path.
                                byte[] responseBytes = body.bytes();
                                if (responseBytes != null && responseBytes.length > 0) {
                                    String responseData = new String(responseBytes, StandardCharsets.UTF_8);
                                    callback.onSuccess(responseData, responseTime);
                                } else {
                                    callback.onSuccess("", responseTime);
                                }
                            } else {
                                callback.onSuccess("", responseTime);
                            }
                        }
                    } catch (Exception e) {
                        AviaLog.e("AviaCLID3: Ad Call Error -> " + e.getMessage());
                        callback.onError(e);
                        logAdErrorForObservability(uri, startTime, 0, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            AviaLog.e("AviaCLID3: Ad Call Error -> " + e.getMessage());
            callback.onError(e);
            logAdErrorForObservability(uri, startTime, 0, e.getMessage());
        }
    }

    /**
     * Called with the adPodTracking lock held. duration becomes the first ad's position
     * adjustment, and the pod is announced only when the response yields at least one ad.
     */
    private void handleAdProcessingSuccess(AviaVastBaseNode vastNode, long duration) {
        adPositionAdjustment = duration;
        AviaLog.d("AviaCLID3: First Ad Position Adjustment=" + adPositionAdjustment);
        if (vastNode != null) {
            // VAST ads are appended in response order and renumbered "1" to "n", replacing any
            // sequence the response gave.
            if (vastNode.getType() == AviaVastBaseNode.Type.VAST) {
                AviaVastNode node = (AviaVastNode) vastNode;
                adsInAdBreak.addAll(node.getAds());
                int index = 0;
                for (AviaVastAd ad : adsInAdBreak) {
                    index++;
                    ad.setSequence(String.valueOf(index));
                }
            } else if (vastNode.getType() == AviaVastBaseNode.Type.VMAP) {
                // For each VMAP break, break tracking is collected and ads from an inline VAST
                // source are appended; renumbering covers the whole list each time, so sequences
                // run on across breaks.
                AviaVmapNode vmapNode = (AviaVmapNode) vastNode;
                for (AviaVmapAdBreakNode adBreak : vmapNode.getAdBreaks()) {
                    if (adBreak.getTracking() != null) {
                        adPodTracking.addAll(adBreak.getTracking());
                    }

                    if (adBreak.getAdSource() != null) {
                        AviaVastBaseNode node = adBreak.getAdSource().getContent();
                        if (node instanceof AviaVastNode) {
                            AviaVastNode aviaVastNode = (AviaVastNode)node;

                            adsInAdBreak.addAll(aviaVastNode.getAds());

                            int index = 0;
                            for(AviaVastAd ad : adsInAdBreak) {
                                index++;
                                ad.setSequence(String.valueOf(index));
                            }
                        }
                    }
                }
            }
        }
        // Pod duration is the sum of all creative durations. Example: two ads with single
        // creatives of 15000 and 30000 give 45000.
        if (!adsInAdBreak.isEmpty()) {
            adPodDuration = 0;
            for (AviaVastAd ad : adsInAdBreak) {
                for (AviaVastCreative creative : ad.getCreatives()) {
                    adPodDuration += creative.getDuration();
                }
            }
            // Every pod is reported as a mid-roll at the current content position, with the
            // running pod index and the mapped SLAU.
            aviaAdPod = new AviaAdPod(AviaAdPodType.MID,
                    player.getPlayerInfo().getContentPosition(),
                    adPodDuration,
                    false,
                    adPodIndex++,
                    adsInAdBreak.size(),
                    false,
                    isSqueezeback(),
                    mappedSlau
            );
            // Squeezeback pods post only their own start event; video pods first end the content,
            // then start the pod.
            if(squeezeBack) {
                player.postAdSqueezeBackPodStart(aviaAdPod);
                AviaLog.d("AviaCLID3: AviaEvent->AdSqueezeBackPodStart" + " (" + currentBreakId + ")");
            } else {
                player.postContentEnd();
                aviaAdPod.setDuration(adPodDuration);
                player.postAdPodStart(aviaAdPod);
                AviaLog.d("AviaCLID3: AviaEvent->ContentEnd, AdPodStart" + " (" + currentBreakId + ")");
            }
            // breakStart pings go out after the pod-start event; the first ad itself starts on the
            // next progress event.
            List<String> breakStartTracking = new ArrayList<>();
            for (int i = 0, len = adPodTracking.size(); i < len; i++) {
                AviaVastTracking tracking = adPodTracking.get(i);
                String type = AdTrackingType.BREAK_START.getValue();
                if (type.equalsIgnoreCase(tracking.getType())) {
                    breakStartTracking.add(tracking.getValue());
                }
            }
            sendPings(AdTrackingType.BREAK_START.getValue(), breakStartTracking);
            if(squeezeBack) {
                AviaLog.d("AviaCLID3: SqueezeBack Break Start Complete " + duration + "ms");
            } else {
                AviaLog.d("AviaCLID3: Break Start Complete " + duration + "ms");
            }
        }
    }

    /**
     * Cancels queued and running calls whose request tag equals the ad-call tag; calls without
     * that tag on the shared dispatcher are untouched.
     */
    private void cancelAllCalls() {
        for (Call call: okHttpClient.dispatcher().queuedCalls()) {
            if(AD_CALL_TAG.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call: okHttpClient.dispatcher().runningCalls()) {
            if(AD_CALL_TAG.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
    /**
     * Writes one JSON line to the debug log, only when observability is enabled.
     */
    private void logAdErrorForObservability(String adUri, long requestStartTime,
                                            int responseCode, String errorMessage) {

        if (!isObservable) {
            return;
        }

        try {
            // The request duration is measured at logging time, which can include handling after
            // the failure.
            JSONObject errorJson = new JSONObject()
                    .put("message", "CLID3ObservableEvent")
                    .put("clid3", new JSONObject()
                            .put("event", ObservableEvents.AD_ERROR)
                            .put("data", new JSONObject()
                                    .put("ad_template", adTemplate)
                                    .put("ad_uri", adUri)
                                    .put("ad_parameters", (Object) adParameters)
                                    .put("request_start_time", requestStartTime)
                                    .put("ad_request_duration_ms",
                                            AviaTime.now() - requestStartTime)
                                    .put("response_code", responseCode)
                                    .put("error_message", errorMessage)));
            AviaLog.d(errorJson.toString());
        } catch (JSONException e) {
            AviaLog.w("Failed to log AD_ERROR event", e);
        }
    }

    /**
     * Logs the full response body with the request details, only when observability is enabled.
     */
    private void logAdRequestForObservability(String adResponse, String adUri, long requestStartTime) {

        if (!isObservable) {
            return;
        }

        try {
            // Written before parsing, so a response that later fails to parse still appears as an
            // ad request.
            JSONObject requestJson = new JSONObject()
                    .put("message", "CLID3ObservableEvent")
                    .put("clid3", new JSONObject()
                            .put("event", ObservableEvents.AD_REQUEST)
                            .put("data", new JSONObject()
                                    .put("ad_template", adTemplate)
                                    .put("ad_uri", adUri)
                                    .put("ad_parameters", (Object) adParameters)
                                    .put("request_start_time", requestStartTime)
                                    .put("ad_request_duration_ms",
                                            AviaTime.now() - requestStartTime)
                                    .put("ad_response", adResponse)));
            AviaLog.d(requestJson.toString());
        } catch (JSONException e) {
            AviaLog.w("Failed to log AD_REQUEST event", e);
        }
    }
}
