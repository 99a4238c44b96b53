/*
 * Reports player playback events to an Adobe MediaHeartbeat session, building the tracker from the
 * "SiteCatalyst" config module and the session's PlayVideoConfig. The expected call order is
 * initialize, which records the player id and reads the disable flag, then start, which resets the
 * per-session flags and creates the tracker, then send for each subscribed event, then stop. On
 * send, the init event opens the heartbeat session and later events map to play, pause, seek, ad,
 * buffer, error and end calls. Every call on the tracker is skipped while it is null or tracking
 * is disabled, and stop ends the session once before dropping the tracker.
 */
package com.cydevia.uvpvideowrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.adobe.primetime.va.simple.MediaObject;
import com.galsavio.android.uvp.player.config.ConfigManager;
import com.galsavio.android.uvp.player.config.dao.Module;
import com.galsavio.android.uvp.player.config.dao.Value;
import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.dao.SessionData;
import com.galsavio.android.uvp.player.dao.UVPError;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.dao.VideoAd;
import com.galsavio.android.uvp.player.track.dao.TrackerInterface;
import com.galsavio.android.uvp.player.uvp_api.UVPAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdobeHeartbeatTracking implements TrackerInterface {

	private static final String TAG = AdobeHeartbeatTracking.class.getSimpleName();

	private static final String HEARTBEAT_TRACKING_SERVER_TAG = "heartbeatTrackingServer";
	private static final String CHANNEL_TAG = "brand";
	private static final String SITE_TYPE_TAG = "siteType";
	private static final String SITE_CODE_TAG = "siteCode";
	private static final String ACCOUNT_TAG = "account";
	private static final String EDITION_TAG = "edition";
	private static final String SITE_CATALYST_ADOBE_PUB_ID_TAG = "heartbeatAdobePublisherId";

	private static final String SITE_EDITION = "siteEdition";
	private static final String MEDIA_EDITION_ID = "mediaEditionId";
	private static final String MEDIA_EDITION_VALUE = "us";
	private static final String MEDIA_PARTNER_ID = "mediaPartnerId";
	private static final String STATION_CODE = "stationCode";
	private static final String SITE_PRIMARY_RSID = "sitePrimaryRsid";
	private static final String SITE_TYPE = "siteType";
	private static final String SITE_SECTION = "siteSection";
	private static final String SITE_CODE = "siteCode";
	private static final String SITE_CATALYST_ADOBE_PUB_ID = "heartbeatAdobePublisherId";

	private static final String METADATA_KEY_VIDEO_CONFIG = "metadataKeyVideoConfig";

	/**
	 * Both flags are read once, when the class is loaded, so a later change to debug mode does not
	 * affect them.
	 */
	private static final boolean USE_SSL = UVPAPI.getInstance().isDebugMode() ? false : true;
	private static final boolean USE_VERBOSE_LOGGING = UVPAPI.getInstance().isDebugMode() ? true : false;

	/**
	 * Reported as the duration of any live stream, since live content has no real length.
	 */
	private static final int LIVE_CONTENT_LENGTH = 86400; //24 hours in seconds

	/**
	 * Null until start builds it and again after destroy; send ignores every event while it is
	 * null.
	 */
	private MediaHeartbeat mediaHeartbeat;

	//this is the config module. this has everything in it, including name/value pairs for the adobe specific parameters
	private Module adobeHbUvpConfigModule;

	private String videoTitle;
	private String videoId;

	/**
	 * Only assigned in initialize when session metadata holds a PlayVideoConfig; otherwise it
	 * keeps its previous value (false on a new instance).
	 */
	private boolean disabled;
	// guards against handling the init event more than once
	private boolean hasHandledInitEvent;

	/**
	 * Make trackComplete and trackSessionEnd fire at most once per session; start clears them.
	 */
	private boolean hasTrackedComplete, hasTrackedSessionEnd;
	private String playerId;

	@Override
	public boolean runInMainThread() {
		return false;
	}

	@Override
	public void initialize(String playerId, Context context) {
		if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "initialize");
		this.playerId = playerId;
		hasHandledInitEvent = false;

		//check if we should disable tracking
		if(UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG) != null) {
			// The cast assumes the metadata stored under this key is a PlayVideoConfig; any other
			// type throws ClassCastException here.
			disabled = (((PlayVideoConfig) UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG)).isAdobeTrackingDisabled());
		}
	}

	@Override
	public boolean send(UVPEvent event, Map<String, Object> data) {
		if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "send " + event);

		// Returning true without tracking lets the player continue normally when tracking is off
		// or start could not build the tracker.
		if(disabled || mediaHeartbeat == null) {
			return true;
		}

		// Any exception from the switch is logged and swallowed, so one bad event never escapes to
		// the player and send still returns true.
		try {
			switch (event.getType()) {
				case 7: // init
					if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Init " + hasHandledInitEvent);

					// A repeated init event is ignored so only one heartbeat session is started
					// per tracker instance.
					if(hasHandledInitEvent) {
						return true;
					}

					hasHandledInitEvent = true;
					SessionData sessionData = UVPAPI.getInstance().getSessionData();
					VideoPlayer.VideoData videoData = event.getSnapshot();

					//custom metadata for the session
					Map<String, String> videoMetaData = buildVideoMetaData(sessionData.getCustomMetadata(METADATA_KEY_VIDEO_CONFIG));

					//stream type is live or vod; duration is fixed for live and taken from the config otherwise
					String streamType = MediaHeartbeat.StreamType.VOD;
					double videoDuration = -1d;
					PlayVideoConfig playVideoconfig = null;
					if (UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG) != null) {
						playVideoconfig = (((PlayVideoConfig) UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG)));
					}

					// The config's live flag wins when a config exists; the snapshot's live flag
					// is used only without one.
					if((playVideoconfig != null && playVideoconfig.isLive()) || (playVideoconfig == null && videoData.getLiveFlag())) {
						streamType = MediaHeartbeat.StreamType.LIVE;
					}

					// Live uses the fixed 86400 seconds. VOD with a config converts its
					// milliseconds with truncation, e.g. 90500 ms becomes 90 s. VOD without a
					// config keeps -1.
					if (streamType.equals(MediaHeartbeat.StreamType.LIVE)) {
						videoDuration = LIVE_CONTENT_LENGTH;
					} else if (playVideoconfig != null) {
						videoDuration = TimeUnit.MILLISECONDS.toSeconds(playVideoconfig.getDuration());
					}

					//Video Media Object
					MediaObject mediaObject = MediaHeartbeat.createMediaObject(videoTitle, videoId, videoDuration, streamType);
					Map<String, Object> mediaStandardContentMetadata = new HashMap<>();
					mediaObject.setValue("media_standard_content_metadata", mediaStandardContentMetadata);

					// Play is tracked right after the session start so the heartbeat counts
					// playback from the init event.
					mediaHeartbeat.trackSessionStart(mediaObject, videoMetaData);
					mediaHeartbeat.trackPlay();
					break;
				case 12: // exposure
					int subType = event.getSubType();
					if (subType == 3) { // user play
						mediaHeartbeat.trackPlay();
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "User Play");

					} else if (subType == 4) { // user pause
						mediaHeartbeat.trackPause();
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "User Pause");

					} else if (subType == 5) { // user seek
						// Only one seek notification exists, so the start and the completion are
						// reported together.
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null);
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null);
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "User Seek");
					}
					break;
				case 2: // content
					if (event.getSubType() == 1) {
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Content Start");
					} else if (event.getSubType() == 2) {
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Content End");
					}
					break;
				case 1: // ad
					if (event.getSubType() == 1) { // ad start
						// If no current ad is known for this player, the ad start is not reported
						// at all.
						VideoAd ad = UVPAPI.getInstance().getCurrentAd(playerId);
						if(ad != null) {
							//break data
							String adBreakName = ad.getTitle();
							long adBreakPosition =  ad.getPodPos();
							double adBreakOffsetTime = ad.getStartTime();
							// The ad's title and pod position describe both the break and the ad,
							// so each ad is reported as its own break.
							MediaObject adBreakObject = MediaHeartbeat.createAdBreakObject(adBreakName, adBreakPosition, adBreakOffsetTime);

							//ad data
							String adName = ad.getTitle();
							String adId = ad.getAdId();
							long adPosition = ad.getPodPos();
							// The length is the span between the ad's start and end times, e.g.
							// start 30.0 and end 45.0 give 15.0.
							double adLength =  ad.getEndTime() - ad.getStartTime();
							MediaObject adObject = MediaHeartbeat.createAdObject(adName, adId, adPosition, adLength);
							Map<String, String> adContextData = new HashMap<>();
							Map<String, Object> mediaStandardAdMetadata = new HashMap<String, Object>();
							adObject.setValue("media_standard_ad_metadata", mediaStandardAdMetadata);

							//call tracker
							mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreakObject, null);
							mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdStart, adObject, adContextData);
							if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Ad Start");
						}
					} else if (event.getSubType() == 2) { // ad end
						// The ad is closed before its break, the reverse of the order used at ad
						// start.
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null);
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null);
						
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Ad End");
					} else if (event.getSubType() == 20) { // ad skip
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdSkip, null, null);
						if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Ad Skip");
					}
					break;

				case 6: // buffering
					if (event.getSubType() == 1) {
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.BufferStart, null, null);
					} else if (event.getSubType() == 2) {
						mediaHeartbeat.trackEvent(MediaHeartbeat.Event.BufferComplete, null, null);
					}
					break;
				case 9: // error
					UVPError error = event.getError();
					// Only error class 100 (the existing comment calls it an application
					// exception) is reported; any other class is just logged in debug mode.
					if(error != null && error.getErrorClass() == 100) { // application exception
						// An error during an ad first closes that ad as skipped, then reports the
						// error text built from the exception's class and message.
						if(UVPAPI.getInstance().isInAd(playerId)) {
							mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdSkip, null, null);
						}
						mediaHeartbeat.trackError("Application Error: " +  error.getException().getClass().toString() + " " + error.getException().getMessage());
					}
					if (UVPAPI.getInstance().isDebugMode()) Log.d(TAG, "Error");
					break;
				case 15: // destroy
					if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "EVENT_DESTROY");
					// Destroy ends the session without marking the content complete.
					onTrackSessionEnd();
					break;
				case 10: // done
					if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "EVENT_DONE");
					// Completion is tracked before the session end; both calls are guarded so they
					// take effect at most once.
					onTrackComplete();
					onTrackSessionEnd();
					break;
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return true;
	}

	@Override
	public List<Integer> getEventSubscriptions() {
		// The list reflects disabled as set by initialize, so it is empty when tracking is
		// disabled and the tracker receives no events.
		List<Integer> eventsVector = new ArrayList<>();

		// required events
		if(!disabled) {
			eventsVector.add(7);  // init
			eventsVector.add(6);  // buffering
			eventsVector.add(15); // destroy
			eventsVector.add(12); // exposure

			eventsVector.add(1);  // ad
			eventsVector.add(2);  // content
			eventsVector.add(9);  // error
			eventsVector.add(10); // done
		}
		return eventsVector;
	}

	@Override
	public void start() {
		if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "start ");
		if(disabled) {
			if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "Adobe HB Tracking :" + (disabled?"disabled":"enabled"));
			return;
		}
		try {
			hasTrackedSessionEnd = false;
			hasTrackedComplete = false;

			// Without the "SiteCatalyst" module no tracker is built, and send then ignores every
			// event.
			adobeHbUvpConfigModule = ConfigManager.getInstance().getModuleByName("", "SiteCatalyst");
			if(adobeHbUvpConfigModule != null) {
				PlayVideoConfig playVideoConfig = (PlayVideoConfig) UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG);
				// tracking is enabled on this path, so this throws unless the config and its
				// heartbeat params are present and valid, which guarantees the dereferences below
				// are not null.
				checkConfigParams(playVideoConfig);

				String playerName = "UVP Android Player";
				if(!TextUtils.isEmpty(playVideoConfig.getPlayerNameForDefaultTracking())) {
					playerName = playVideoConfig.getPlayerNameForDefaultTracking();
				}

				MediaHeartbeatConfig config = new MediaHeartbeatConfig();
				config.trackingServer = getSafeModuleValue(adobeHbUvpConfigModule, HEARTBEAT_TRACKING_SERVER_TAG);
				config.channel = getChannel();
				config.appVersion = UVPAPI.getVersion();
				config.ovp = playerName;
				config.playerName = playVideoConfig.getAdobeHeartBeatParams().getUvpUserName();
				config.ssl = USE_SSL;
				config.debugLogging = USE_VERBOSE_LOGGING;
				// The delegate lets the heartbeat library pull the current playhead position from
				// the player.
				mediaHeartbeat = new MediaHeartbeat(new CustomMediaHeartbeatDelegate(), config);
			}
		} catch (Exception e) {
			Log.w(TAG, e);
			// Dropping the tracker on any failure leaves the instance in the same state as when
			// the module is missing.
			destroy(); //clean up open tracker objects
		}
	}

	/**
	 * Returns the channel from the module's "brand" value, replaced by the video config's channel
	 * override when that override is non-empty.
	 */
	private String getChannel() {
		//check global channel config first
		String channel = getSafeModuleValue(adobeHbUvpConfigModule, CHANNEL_TAG);

		//check for a VideoConfig override
		if(UVPAPI.getInstance().getSessionData() == null){
			return channel;
		}
		PlayVideoConfig playVideoconfig = (PlayVideoConfig) UVPAPI.getInstance().getSessionData().getCustomMetadata(METADATA_KEY_VIDEO_CONFIG);
		if(playVideoconfig != null && !TextUtils.isEmpty(playVideoconfig.getAdobeHeartBeatParams().getChannelOverride())) {
			channel = playVideoconfig.getAdobeHeartBeatParams().getChannelOverride();
		}

		return channel;
	}

	@Override
	public void stop() {
		if (UVPAPI.getInstance().isDebugMode()) Log.v(TAG, "stop ");
		// The session end is sent before the tracker is dropped, because onTrackSessionEnd does
		// nothing once mediaHeartbeat is null.
		onTrackSessionEnd();
		destroy();
	}

	@Override
	public void unload() {
		// nothing to do here
	}

	private void destroy() {
		mediaHeartbeat = null;
	}

	/**
	 * Builds the session context data: base keys from the config module (an empty string for a
	 * missing value), then keys from a PlayVideoConfig, if given.
	 */
	private Map<String, String> buildVideoMetaData(Object videoConfig) {
		//sanity check
		if(adobeHbUvpConfigModule == null) {
			if(UVPAPI.getInstance().isDebugMode()) Log.w(TAG, "unable to build metadata from null adobeHbUvpConfigModule");
			// An empty map still lets the session start, just without context data.
			return new HashMap<>();
		}

		Map<String, String> meta = new HashMap<>();

		meta.put(SITE_PRIMARY_RSID, getSafeModuleValue(adobeHbUvpConfigModule, ACCOUNT_TAG));
		meta.put(SITE_TYPE, getSafeModuleValue(adobeHbUvpConfigModule, SITE_TYPE_TAG));
		meta.put(SITE_EDITION, getSafeModuleValue(adobeHbUvpConfigModule, EDITION_TAG));
		meta.put(MEDIA_EDITION_ID, MEDIA_EDITION_VALUE);
		meta.put(SITE_SECTION, getSafeModuleValue(adobeHbUvpConfigModule, CHANNEL_TAG));
		meta.put(SITE_CODE, getSafeModuleValue(adobeHbUvpConfigModule, SITE_CODE_TAG));

		meta.put(SITE_CATALYST_ADOBE_PUB_ID, getSafeModuleValue(adobeHbUvpConfigModule, SITE_CATALYST_ADOBE_PUB_ID_TAG));

		//build custom metadata overrides from playVideoConfig
		if(videoConfig instanceof PlayVideoConfig) {
			PlayVideoConfig playVideoConfig = (PlayVideoConfig) videoConfig;
			// With tracking enabled this throws on invalid heartbeat params, and the exception
			// propagates to send's catch block.
			checkConfigParams(playVideoConfig);
			meta.put(MEDIA_PARTNER_ID, playVideoConfig.getAdobeHeartBeatParams().getMediaPartnerName());

			//keep track of the videoId and video title
			videoId = playVideoConfig.getGuid();
			videoTitle = playVideoConfig.getTitle();


			if(playVideoConfig.getOmnitureContextData() != null) {
				//add any additional configuration parameters
				for (String key : playVideoConfig.getOmnitureContextData().keySet()) {
					// Context data entries are added after the fixed keys, so one with the same
					// name replaces the module value; each value is stored as its String.valueOf
					// text.
					meta.put(key, String.valueOf(playVideoConfig.getOmnitureContextData().get(key)));
				}
			}

			//check for station id to include in station code
			String stationId = playVideoConfig.getAdobeHeartBeatParams().getNetworkAffiliateCode();
			// The station code key is only added for a non-empty affiliate code, so it is absent
			// rather than empty otherwise.
			if (!TextUtils.isEmpty(stationId)) {
				meta.put(STATION_CODE, stationId);
			}
		}

		return meta;
	}

	/**
	 * The flag is set even when nothing was sent because the tracker was null or disabled, so a
	 * later call in the same session still does nothing.
	 */
	private void onTrackSessionEnd() {
		if(!hasTrackedSessionEnd){
			if (mediaHeartbeat != null && !disabled) {
				mediaHeartbeat.trackSessionEnd();
			}
		}
		hasTrackedSessionEnd = true;
	}

	private void onTrackComplete() {
		if (!hasTrackedComplete) {
			if (mediaHeartbeat != null && !disabled) {
				mediaHeartbeat.trackComplete();
			}
		}
		hasTrackedComplete = true;
	}

	/**
	 * Disabled tracking skips validation; otherwise a null config, null params or params that
	 * report an invalid configuration all throw.
	 */
	private void checkConfigParams(PlayVideoConfig configs) {
		if (!disabled && (configs == null || configs.getAdobeHeartBeatParams() == null || !configs.getAdobeHeartBeatParams().isValidConfiguration())) {
			throw new RuntimeException("Mandatory String resources not initialized.");
		}
	}

	/**
	 * The module must not be null; a missing parameter gives an empty string instead of null.
	 */
	private String getSafeModuleValue(Module module, String key) {
		Value value = module.getParameter(key);
		return (value != null) ? String.valueOf(value.getValue()) : "";
	}

	/**
	 * The heartbeat library calls this delegate to get playhead and quality data for its
	 * heartbeats.
	 */
	private class CustomMediaHeartbeatDelegate implements MediaHeartbeat.MediaHeartbeatDelegate {
		@Override
		public Double getCurrentPlaybackTime() {
			VideoPlayer.VideoData videoData = UVPAPI.getInstance().getVideoData(playerId);
			// metadata key 602 holds the playback position in milliseconds
			if (videoData != null && videoData.getMetadata(602) != null) {
				// The position is converted from milliseconds to whole seconds, e.g. 12750 becomes
				// 12.0; without video data or that metadata the playhead is reported as 0.
				return (double) TimeUnit.MILLISECONDS.toSeconds((Long) videoData.getMetadata(602));
			}
			return 0d;
		}

		@Override
		public MediaObject getQoSObject() {
			// we don't have any QoS metrics to report to Adobe
			return null;
		}
	}

}
