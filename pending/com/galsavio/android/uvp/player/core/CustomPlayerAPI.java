/*
 * Routes player-control requests for one video container to a custom player kept in ObjectStore
 * under "AVIA.customPlayer_" plus the container id. useCustomPlayer decides whether the
 * low-latency live player fits the container's VideoData and, if so, stores it under that key.
 * process looks the player up by the same key, dispatches on an api code and wraps the answer in a
 * Result. A player is found only after something, such as useCustomPlayer, has stored it. When
 * none is found, process reports isCustomPlayer false, so callers should check that flag before
 * reading the return value.
 */
package com.galsavio.android.uvp.player.core;

import com.galsavio.android.uvp.player.core.dao.CustomPlayerInterface;
import com.galsavio.android.uvp.player.core.util.ObjectStore;
import com.galsavio.android.uvp.player.core.util.Util;
import com.galsavio.android.uvp.player.dao.TrackFormat;
import com.galsavio.android.uvp.player.dao.UVPEvent;
import com.galsavio.android.uvp.player.extensions.LowLatencyLiveVideoPlayer;
import com.galsavio.android.uvp.player.uvp_api.UVPAPIException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomPlayerAPI {
	/**
	 * Api codes accepted by process; any other int reaches its default branch.
	 */
	public static final int CHECK = 0;
	public static final int IS_PLAYING = 1;
	public static final int PLAY = 2;
	public static final int PAUSE = 3;
	public static final int BACKGROUND = 4;
	public static final int MUTE = 5;
	public static final int VOLUME = 6;
	public static final int POSITION = 7;
	public static final int CLOSED_CAPTION = 8;
	public static final int HAS_CAPTIONS = 9;
	public static final int SEEK = 10;
	public static final int STOP = 11;
	public static final int INSTANCE = 12;

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static CustomPlayerAPI thisInstance;
		
	private CustomPlayerAPI() {
		//private constructor
	}
	
	/**
	 * Returns the singleton instance of CustomPlayerAPI.	
	 *  
	 * @return CustomPlayerAPI
	 */
	public static CustomPlayerAPI getInstance() {
		if (thisInstance == null) {
			thisInstance = new CustomPlayerAPI();
		}
		return thisInstance;
	}	
	
	/**
	 * Returns true only when every check passes: support exists, VideoData is found, the content
	 * is not an ad, it is live, metadata 499 is true, the API level meets the player's minimum,
	 * and the content type is supported. On true the player is always stored, but it is
	 * initialized only for autoplay. On false nothing is stored.
	 */
	public boolean useCustomPlayer(String videoContainerId) {
		if (LowLatencyLiveVideoPlayer.hasSupport()) {
			VideoPlayer.VideoData videoData = Util.getVideoData(videoContainerId);
			if (videoData != null) {
				//metadata 499 flags low latency live content
				boolean isLowLatency = videoData.getMetadata(Integer.valueOf(499)) != null ? (Boolean) videoData.getMetadata(Integer.valueOf(499)) : false;
				if (!videoData.getAdFlag() && videoData.getLiveFlag() && isLowLatency) {
					CustomPlayerInterface customPlayer = new LowLatencyLiveVideoPlayer();
					if (Util.getAPILevel() >= customPlayer.getMinSdk() && customPlayer.getSupportedContentTypes().contains(videoData.getContentType())) {
						ObjectStore.getInstance().put(Util.concatenate("AVIA.customPlayer_", videoContainerId), customPlayer);
						if (videoData.isAutoPlay()) {
							customPlayer.initialize(videoContainerId, videoData);
						}
						return true;
					} 					
				}
			}
		}
		return false;
	}
	
	/**
	 * Processes custom player API requests based on api
	 * 
	 * @param videoContainerId
	 * @param api
	 * @param params
	 * @return Result
	 * 
	 * @throws UVPAPIException
	 */
	public Result process(String videoContainerId, int api, Object ... params) throws UVPAPIException
	{
		Result result;
		CustomPlayerInterface customPlayer;
		boolean isCustomPlayer = false;
		String version = null;
		
		//look up the custom player registered for this container
		Object player = ObjectStore.getInstance().get(Util.concatenate("AVIA.customPlayer_", videoContainerId));
		if (player != null) {
			customPlayer = (CustomPlayerInterface) player;
			// This version is echoed in the Result of every known api code.
			version = customPlayer.getVersion();
			
			switch(api) {
				case CustomPlayerAPI.CHECK:
					result = new Result(true, version,null);
					break;
				case CustomPlayerAPI.IS_PLAYING:
					result = new Result(true, version, customPlayer.isPlaying());
					break;
				case CustomPlayerAPI.PLAY:
					// params[0] is a boolean that chooses whether a play event is also sent;
					// calling with no params throws instead of playing.
					if (params != null && params.length >= 1) {
						customPlayer.setPlayWhenReady(true);
						if ((boolean)params[0]) {
							Util.sendEventNotification(new UVPEvent(videoContainerId, 12, 3));
						}
						result = new Result(true, version, null);						
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;
				case CustomPlayerAPI.PAUSE:
					if (params != null && params.length >= 1) {
						customPlayer.setPlayWhenReady(false);
						if ((boolean)params[0]) {
							Util.sendEventNotification(new UVPEvent(videoContainerId, 12, 4));
						}
						result = new Result(true, version, null);						
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;
				case CustomPlayerAPI.BACKGROUND:
					if (params != null && params.length >= 1) {
						// The Boolean cast throws if params[0] holds another type.
						customPlayer.setBackground((Boolean)params[0]);
						result = new Result(true, version, null);						
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;
				case CustomPlayerAPI.MUTE:
					if (params != null && params.length >= 1) {
						customPlayer.setMute((Boolean)params[0]);
						result = new Result(true, version, null);						
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;				
				case CustomPlayerAPI.VOLUME:
					// Needs two Integer params. The global system mute flag is checked first, then
					// the per-container mute flag; if either is true, setVolume is skipped but
					// success is still reported.
					if (params != null && params.length >= 2) {
						//if system volume or custom volume mute set, then just ignore
						Object isMute = ObjectStore.getInstance().get("AVIA.systemVolumeMute");
						if (isMute != null && (Boolean)isMute) {
							result = new Result(true, version, null);
						} else {
							isMute = ObjectStore.getInstance().get(Util.concatenate("AVIA.volumeMute_", videoContainerId));
							if (isMute != null && (Boolean)isMute) {
								result = new Result(true, version, null);
							} else {
								customPlayer.setVolume((Integer)params[0], (Integer)params[1]);
								result = new Result(true, version, null);
							}
						}
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;	
				case CustomPlayerAPI.POSITION:
					result = new Result(true, version, customPlayer.getPosition());
					break;
				case CustomPlayerAPI.CLOSED_CAPTION:
					// Holds at most one entry: a TTML track in the default language, with a label
					// built from that language's display name. The list is empty when the player
					// has no captions.
					List<TrackFormat> formats = new ArrayList<TrackFormat>();
					
					if (customPlayer.hasCaptions()) {
						TrackFormat format = new TrackFormat();
						format.setMimeType(videoContainerId, Util.getInternalMethodKeyTag(), "application/ttml+xml");
						format.setLanguage(Util.getInternalMethodKeyTag(), Util.getDefaultLanguageCode());
						format.setLabel(Util.getInternalMethodKeyTag(), new Locale(Util.getDefaultLanguageCode()).getDisplayName());
						format.setEmbeddedCaptions(Util.getInternalMethodKeyTag(), false);
						formats.add(format);
					}
					
					result = new Result(true, version, formats);
					break;
				case CustomPlayerAPI.HAS_CAPTIONS:
					result = new Result(true, version, customPlayer.hasCaptions());
					break;						
				case CustomPlayerAPI.SEEK:
					// params[0] is the long target position and params[1] a Boolean that decides
					// whether a seek event carrying that position is sent.
					if (params != null && params.length >= 2) {
						customPlayer.seekTo((long)params[0]);	
						if ((Boolean)params[1]) {
							UVPEvent event = new UVPEvent(videoContainerId, 12, 5);
							// The position is copied into a local because the lambda below can
							// capture only an effectively final variable.
							long position = (long) params[0];
							event.setData(Util.getInternalMethodKeyTag(), () -> position);
							Util.sendEventNotification(event);							
						}
						result = new Result(true, version, null);
					} 
					else {
						throw new UVPAPIException("API Parameter Not within Range", "Additional Parameters Expected");
					}
					break;
				case CustomPlayerAPI.STOP:
					// Only the player is released; its ObjectStore entry is not removed here, so
					// later calls still find it.
					customPlayer.release();
					result = new Result(true, version, null);
					break;
				case CustomPlayerAPI.INSTANCE:
					result = new Result(true, version, customPlayer.getInternalPlayer());
					break;
				default:
					//not an API supported by custom player
					result = new Result(isCustomPlayer, null, null);
					break;
			}
		}		
		else {
			//not a custom player instance
			result = new Result(isCustomPlayer, version, null);
		}
		return result;
	}
	
	/**
	 * Answer of process: whether a custom player handled the call, that player's version, and the
	 * api-specific value (a Boolean, the position, a caption list or the internal player), which
	 * is null for commands.
	 */
	public static class Result {
		private final boolean isCustomPlayer;
		private final Object returnValue;
		private final String version;
		
		Result(boolean isCustomPlayer, String version, Object returnValue) {
			this.isCustomPlayer = isCustomPlayer;
			this.returnValue = returnValue;
			this.version = version;
		}

		public Object getReturnValue() {
			return returnValue;
		}

		public String getVersion() {
			return version;
		}

		public boolean isCustomPlayer() {
			return isCustomPlayer;
		}
	}
}
