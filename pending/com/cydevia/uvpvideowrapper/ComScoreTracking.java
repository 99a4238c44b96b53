/*
 * Reports video playback to comScore streaming analytics as a player tracker. initialize must run
 * before send, because it creates the label map that send fills. Each send call rebuilds that
 * shared map from the PlayVideoConfig in session metadata, the event's video snapshot and the
 * params map. It then maps the event type and subtype to a playVideoContentPart,
 * playVideoAdvertisement or stop call on one ReducedRequirementsStreamingAnalytics instance. That
 * instance is created only by event type 7, so every analytics call before that event is skipped.
 * The userPaused flag carries pause state between calls, so a later resume can tell a user pause
 * from other stops.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.dao.VideoAd;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;
import com.comscore.Analytics;
import com.comscore.streaming.ReducedRequirementsStreamingAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComScoreTracking implements TrackerInterface {

	private final static String TAG = "ComScoreTracking";

	private static final String GENRE_VALUE = "sports";

	/**
	 * Keys of comScore streaming labels; values with no known data are sent as the literal
	 * "*null".
	 */
	private static final String AD_LOAD_FLAG_LABEL = "ns_st_ia";
	private static final String COMPLETE_EPISODE_FLAG_LABEL = "ns_st_ce";
	private static final String CONTENT_GENRE_LABEL = "ns_st_ge";
	private static final String TMS_GRACENOTE_ID_LABEL = "ns_st_ti";
	private static final String EPISODE_TITLE_LABEL = "ns_st_ep";
	private static final String EPISODE_NUMBER_LABEL = "ns_st_en";
	private static final String SEASON_NUMBER_LABEL = "ns_st_sn";
	private static final String PROGRAM_TITLE_LABEL = "ns_st_pr";
	private static final String CLIP_LENGTH_LABEL = "ns_st_cl";
	private static final String DIGITAL_AIRDATE_LABEL = "ns_st_ddt";
	private static final String TV_AIRDATE_LABEL = "ns_st_tdt";

	/**
	 * NS_AP_SV and C4 double as the keys read from the params map passed to send.
	 */
	private static final String NS_ST_CI = "ns_st_ci";
	private static final String NS_AP_AN = "ns_ap_an";
	private static final String NS_AP_SV = "ns_ap_sv";
	private static final String C3 = "c3";
	private static final String C4 = "c4";
	private static final String C6 = "c6";

	private String playerId;

	/**
	 * Created lazily on event type 7 and kept afterwards; every use in send checks it for null
	 * first.
	 */
	private ReducedRequirementsStreamingAnalytics streamingTag;

	/**
	 * Reset to false by start and by event type 7; together with sendCalls it decides the early
	 * return in send.
	 */
	private boolean hasTrackedDone;

	// Flag to manage pauses initiated by the user
	private boolean userPaused;

	/**
	 * Reused across send calls, so a key not rewritten on a call keeps its earlier value: the clip
	 * length and content id set for types 1 and 2 stay for later events, and C4 is filled only
	 * while still null.
	 */
	private HashMap<String, String> labels;
	/************************************************************************************
	 * Overwritten Methods
	 ***********************************************************************************/

	@Override
	public void initialize(String playerId, Context context) {

		if(UVPAPI.getInstance().isDebugMode()){
			Log.v(TAG, "initialize");
		}
		this.playerId = playerId;

		labels = new HashMap<String, String>();

	}

	@Override
	public void start() {
		if(UVPAPI.getInstance().isDebugMode()){
			Log.v(TAG, "start");
		}
		Analytics.notifyUxActive();
		hasTrackedDone = false;
		sendCalls = true;
	}

	@Override
	public void stop() {
		if(UVPAPI.getInstance().isDebugMode()){
			Log.v(TAG, "stop");
		}
		sendCalls = false;
	}

	/**
	 * Set true by start and false by stop; send ignores an event only when this is false and
	 * hasTrackedDone is true.
	 */
	private boolean sendCalls = true;

	@Override
	public boolean send(UVPEvent e, Map<String, Object> params) {
		// Once calls are stopped and tracking is done, ignore further events
		if(UVPAPI.getInstance().isDebugMode()){
			Log.v(TAG, "send " + e);
		}
		
		if (!sendCalls && hasTrackedDone) {
			return true;
		}
		VideoPlayer.VideoData videoData = e.getSnapshot();

		String title = "";
		String guid = "";
		// Content code passed to playVideoContentPart: 111 by default, 113 when the snapshot
		// reports live content.
		int c7 = 111;

		// The config is required: a missing or non-PlayVideoConfig value, or comScore params that
		// fail validation, makes send throw IllegalArgumentException rather than skip the event.
		Object configSource = UVPAPI.getInstance().getSessionData().getCustomMetadata("metadataKeyVideoConfig");
		if (!(configSource instanceof PlayVideoConfig)) {
			throw new IllegalArgumentException("Mandatory config missing.");
		}
		PlayVideoConfig config = (PlayVideoConfig) configSource;
		if (!config.getComScoreParams().isValidConfiguration()) {
			throw new IllegalArgumentException("Mandatory String resources not initialized.");
		}

		if (videoData != null) {
			title = videoData.getTitle();
			// An empty snapshot title falls back to the config title.
			if(TextUtils.isEmpty(title)) {
				title = config.getTitle();
			}
			guid = config.getGuid();
			labels.put(PROGRAM_TITLE_LABEL, title);
			if (videoData.getLiveFlag()) {
				// live content
				c7 = 113;
			}
		}
		labels.put(NS_AP_AN, config.getComScoreParams().getAppName());
		if (params == null) {
			if(UVPAPI.getInstance().isDebugMode()){
				Log.w(TAG, "Parameter map is null!" );
			}
		} else {
			labels.put(NS_AP_SV, (String)params.get(NS_AP_SV));
			labels.put(C3, config.getComScoreParams().getAppName());
			// C4 is written once: the config value wins, otherwise the params value; if both are
			// null the key stays null and is tried again on the next call.
			if (labels.get(C4) == null) {
				if (config.getComScoreParams().getC4Value() != null) {
					labels.put(C4, config.getComScoreParams().getC4Value());
				} else {
					labels.put(C4, (String)params.get(C4));
				}
			}
		}
		if (config.getComScoreParams().getC6Value() != null) {
			labels.put(C6, config.getComScoreParams().getC6Value());
		} else {
			labels.put(C6, "*null");
		}
		labels.put(CONTENT_GENRE_LABEL, GENRE_VALUE);
		labels.put(EPISODE_TITLE_LABEL, "*null");
		labels.put(EPISODE_NUMBER_LABEL, "*null");
		labels.put(SEASON_NUMBER_LABEL, "*null");
		labels.put(TMS_GRACENOTE_ID_LABEL, "*null");
		labels.put(AD_LOAD_FLAG_LABEL, "*null");

		labels.put(COMPLETE_EPISODE_FLAG_LABEL, "*null");
		labels.put(DIGITAL_AIRDATE_LABEL, "*null");
		labels.put(TV_AIRDATE_LABEL, "*null");


		// Event type 1 uses the ad duration as clip length, or 0 when there is no snapshot or ad.
		if (e.getType() == 1) {
			long clipLength = 0;
			VideoAd videoAd = videoData != null ? videoData.getVideoAd() : null;
			if (videoAd != null) {
				clipLength = videoAd.getDuration();
			}
			labels.put(CLIP_LENGTH_LABEL, Long.toString(clipLength));
		} else if (e.getType() == 2) {
			// A positive player duration is used as is; if it is 0 and the config gives -5,
			// Math.max sends "0".
			long clipLength = UVPAPI.getInstance().getDuration(playerId);
			if (clipLength <= 0) {
				// If internal player is null or didn't find duration, use duration from config.
				clipLength = config.getDuration();
			}
			labels.put(CLIP_LENGTH_LABEL, Long.toString(Math.max(0, clipLength)));
			labels.put(NS_ST_CI, guid);
		}

		switch (e.getType()) {
			case 27:
				switch (e.getSubType()) {
					case 3:
					case 12:
						if (streamingTag != null) {
							streamingTag.playVideoContentPart(labels, c7);
						}
						break;
					case 4:
						if(UVPAPI.getInstance().isDebugMode()){
							Log.d(TAG, "EVENT_SUB_PAUSE");
						}

						if (streamingTag != null) {
							streamingTag.stop();
						}
						break;
					case 13:
						if (streamingTag != null) {
							streamingTag.stop();
						}
						break;
					default:
						break;
				}
				break;
			case 12:
				switch (e.getSubType()) {
					case 5:
						if (streamingTag != null && userPaused) {
							// Only resume content tracking after a user initiated pause
							streamingTag.playVideoContentPart(labels, c7);
						}
						userPaused = false;
						break;
					case 3:
						userPaused = false;
						if (streamingTag != null) {
							streamingTag.playVideoContentPart(labels, c7);
						}
						break;
					case 4:
						// Marks the pause as user initiated, then falls through to stop the tag
						// the same way subtype 13 does.
						userPaused = true;
						//$FALL-THROUGH$
					case 13:
						if (streamingTag != null) {
							streamingTag.stop();
						}
						break;
					case 12:
						if (streamingTag != null && videoData != null) {
							// If the ad is currently playing, don't restart the content
							if (!videoData.getAdFlag()) {
								streamingTag.playVideoContentPart(labels, c7);
							}
						}
					default:
						break;
				}
				break;
			case 7:
				if (streamingTag == null) {
					if(UVPAPI.getInstance().isDebugMode()){
						Log.v(TAG, "Streaming tag created");
					}
					streamingTag = new ReducedRequirementsStreamingAnalytics();
				}
				hasTrackedDone = false;
				if(UVPAPI.getInstance().isDebugMode()){
					Log.d(TAG, "Init");
				}
				break;
			case 2:
				switch (e.getSubType()) {
					case 1:
						if (streamingTag != null) {
							streamingTag.playVideoContentPart(labels, c7);
						}
						if(UVPAPI.getInstance().isDebugMode()){
							Log.d(TAG, "Content Start");
						}
						break;
					case 2:
						if (streamingTag != null) {
							streamingTag.stop();
						}
						if(UVPAPI.getInstance().isDebugMode()){
							Log.d(TAG, "Content End");
						}
					default:
						//unhandled case
						break;
				}
				break;
			case 1:
				switch (e.getSubType()) {
					case 1:
						// Ad code: 200 unless the ad pod type is 101, 102 or 103, which map to
						// 211, 212 and 213.
						int c5 = 200;

						// Failures while reading or reporting the ad are logged and swallowed, so
						// send still returns true.
						try {
							VideoAd videoAd = videoData != null ? videoData.getVideoAd() : null;
							if (videoAd != null) {
								switch (videoAd.getAdPodType()) {
									case 101: {
										c5 = 211;
										break;
									}
									case 102: {
										c5 = 212;
										break;
									}
									case 103: {
										c5 = 213;
										break;
									}
								}
							}
							if (streamingTag != null) {
								streamingTag.playVideoAdvertisement(labels, c5);
							}
							if(UVPAPI.getInstance().isDebugMode()){
								Log.d(TAG, "Ad Start (" + c5 +")");
							}
						} catch (Exception ex) {
							Log.e(TAG, "Exception: " + ex.getMessage());
						}
						break;
					case 2:
						if (streamingTag != null) {
							streamingTag.stop();
						}
						if(UVPAPI.getInstance().isDebugMode()){
							Log.d(TAG, "Ad End");
						}
					default:
						//unhandled case
						break;
				}
				break;
			case 10:
				if (streamingTag != null) {
					streamingTag.stop();
				}
				// Pairs with notifyUxActive in start.
				Analytics.notifyUxInactive();
				if(UVPAPI.getInstance().isDebugMode()){
					Log.d(TAG, "Content End");
				}
				break;
			default:
				break;
		}


		return true;
	}

	@Override
	public boolean runInMainThread() {
		return false;
	}

	@Override
	public void unload() {

	}

	@Override
	public List<Integer> getEventSubscriptions() {

		// These six types match the outer switch cases in send.
		List<Integer> list = new ArrayList<Integer>();
		list.add(7);
		list.add(1);
		list.add(2);
		list.add(10);
		list.add(12);
		list.add(27);

		return list;
	}


}
