/*
 * Wraps the common player engine as the video player that the IMA ad code drives: it initializes
 * the engine, opens content URLs and maps IMA playback calls onto the base player. Playback state
 * and the callback list are static, so every instance shares them. The ima_ play, pause and stop
 * methods and the static afterVOEvent update that state, and all but stop notify the callbacks;
 * onPlayerClose clears both. Calls meant for the content stream turn the inherited ad-mode flag
 * off around the base call and set it to true afterwards.
 */
package com.telvinex.osmpsampleplayer;

import android.content.Context;
import android.view.View;

import com.handmark.debug.Diagnostics;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPInitParam;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.AdVoIMAImp.IIMAPlayer;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.List;

public class CPlayer extends VOCommonPlayerImpl implements IIMAPlayer {
	private static final String TAG = "@@@CPlayer";
	/**
	 * Static, so one instance's play, pause or stop is what every other instance sees; ima_play
	 * uses it to choose between onPlay and onResume.
	 */
	private static PlaybackState mPlaybackState = PlaybackState.STOPPED;
	/**
	 * Shared by all instances and emptied only by onPlayerClose; duplicates are kept, so a
	 * callback added twice is notified twice.
	 */
	private static final List<PlayerCallback> mVideoPlayerCallbacks =
			new ArrayList<PlayerCallback>(1);
	
	private Context mContext = null;
    private String mVideoUrl = null;
    private String mSubtitleUrl = null;
    /**
     * Default decoder flags are the software video and software audio bits OR'd together;
     * setDecodeType replaces the whole mask, and ima_setVideoPath passes it in the open
     * parameters.
     */
    private int mDecType = VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue();
    private boolean mIsOpened = false;
	
    AdPodInfo mAdPodInfo = null;
    
    public CPlayer ()
    {    	
    }
    
    public VOOSMPType.VO_OSMP_RETURN_CODE createPlayer(VOOSMPType.VO_OSMP_PLAYER_ENGINE engineType, Context context) {
        
    	mContext = context;
    	
    	// The engine loads its native libraries from the lib folder under the app's user path, and
    	// init receives this directory through the init parameters.
    	String apkPath = CommonFunc.getUserPath(mContext) + "/lib/";
		VOOSMPInitParam initParam = new VOOSMPInitParam();
		initParam.setContext(mContext);
		initParam.setLibraryPath(apkPath);
		
		// The init result is logged either way and returned unchanged, so the caller decides what
		// to do when setup fails.
		VOOSMPType.VO_OSMP_RETURN_CODE nRet = init(engineType, initParam);
	    if (nRet == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
	    	voLog.i(TAG, "MediaPlayer is initialized.");
	    }
	    else {
	    	voLog.i(TAG, "MediaPlayer is initialized failed!");
	    }
        
	    return nRet;	
    }
    
    /**
     * Builds a readable message for a callback event id or return code. The license-failure event
     * and the license-failure return code give the same name. For example, an unknown code of 255
     * yields only "\nError code is ff".
     */
    public static String getErrorString(int what, Context context) {
        String errorString = "";
        
        String VO_OSMP_CB_LICENSE_FAIL = "VO_OSMP_CB_LICENSE_FAIL";
        String VO_OSMP_CB_CODEC_NOT_SUPPORT = "VO_OSMP_CB_CODEC_NOT_SUPPORT";
        
        if (what == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL.getValue() || what == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_LICENSE_FAIL.getValue()) {
            errorString += VO_OSMP_CB_LICENSE_FAIL;
        }
        else if (what == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_CODEC_NOT_SUPPORT.getValue()) {
            errorString += VO_OSMP_CB_CODEC_NOT_SUPPORT;
        }
        
        if(errorString.length()>0) {
            // The code is printed in hex, so a recognised id gives the name, a newline, then the
            // hex value.
            errorString = errorString + "\nError code is " + Integer.toHexString(what);
       }
       else {
            errorString = "\nError code is " + Integer.toHexString(what);
       }
        
        return errorString;
    }
    
	/**
	 * Static hook run after an engine event. Only error and play-complete change state: both set
	 * STOPPED and notify every callback. Every other case only logs, and the result is always
	 * VO_OSMP_ERR_NONE.
	 */
	public static VOOSMPType.VO_OSMP_RETURN_CODE afterVOEvent (VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj) {
	    VOOSMPType.VO_OSMP_RETURN_CODE nRet = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
	    
		switch (nID) {
			case VO_OSMP_CB_ERROR:
				mPlaybackState = PlaybackState.STOPPED;
				for (PlayerCallback callback : mVideoPlayerCallbacks) {
					callback.onError();
				}
				break;
				
			case VO_OSMP_CB_PLAY_COMPLETE:
				mPlaybackState = PlaybackState.STOPPED;
				for (PlayerCallback callback : mVideoPlayerCallbacks) {
					callback.onCompleted();
				}
				break;
				
			case VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO:			
				voLog.i(TAG, "VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_INFO, param1 is %d", nParam1);
				
				// For adaptive-streaming events, param1 picks the sub-event and, for a media-type
				// change, param2 picks the track type.
				switch(VOCommonPlayerListener.VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT.valueOf(nParam1)){
					case VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_BITRATE_CHANGE:
						voLog.i(TAG, "OnEvent VOOSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_BITRATE_CHANGE, param2 is " + nParam2);
						break;
					case VO_OSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_MEDIATYPE_CHANGE:
						voLog.i(TAG, "OnEvent VOOSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_MEDIATYPE_CHANGE, param2 is " + nParam2);
						
						switch (VOCommonPlayerListener.VO_OSMP_AVAILABLE_TRACK_TYPE.valueOf(nParam2)){
							case VO_OSMP_AVAILABLE_AUDIOVIDEO:
								voLog.i(TAG, "OnEvent VOOSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_MEDIATYPE_CHANGE, VOOSMP_AVAILABLE_AUDIOVIDEO");
								break;
							case VO_OSMP_AVAILABLE_PUREAUDIO:
								voLog.i(TAG, "OnEvent VOOSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_MEDIATYPE_CHANGE, VOOSMP_AVAILABLE_PUREAUDIO");
								break;
							case VO_OSMP_AVAILABLE_PUREVIDEO:
								voLog.i(TAG, "OnEvent VOOSMP_SRC_ADAPTIVE_STREAMING_INFO_EVENT_MEDIATYPE_CHANGE, VOOSMP_AVAILABLE_PUREVIDEO");
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
					
				break;
				
			case VO_OSMP_SRC_CB_BA_HAPPENED:
				voLog.i(TAG, "OnEvent VOOSMP_SRC_CB_BA_Happened, param is %d ", nParam1);
				break;
				
			case VO_OSMP_SRC_CB_DOWNLOAD_FAIL_WAITING_RECOVER:
				voLog.i(TAG, "OnEvent VOOSMP_SRC_CB_Download_Fail_Waiting_Recover, param is %d ", nParam1);
				break;
				
			case VO_OSMP_SRC_CB_DOWNLOAD_FAIL_RECOVER_SUCCESS:
				voLog.i(TAG, "OnEvent VOOSMP_SRC_CB_Download_Fail_Recover_Success, param is %d ", nParam1);
				break;

            case VO_OSMP_AD_CB_PLAYLIST_START:
                voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_PLAYLIST_START, param is %d ", nParam1);
                break;
				
            case VO_OSMP_AD_CB_VIDEO_DONE:
                voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_VIDEO_DONE, param is %d ", nParam1);
                break;
                
            case VO_OSMP_AD_CB_STATE_CHANGE:
                
                voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE, param is %d ", nParam1);
                
                // For ad state changes, param1 is converted to an ad status and only logged.
                switch(VOCommonPlayerListener.VO_OSMP_AD_STATUS.valueOf(nParam1))
                {
                    case VO_OSMP_AD_STATUS_UNSTARTED:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_UNSTARTED");
                        break;
                        
                    case VO_OSMP_AD_STATUS_STOPPED:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_STOPPED");
                        break;
                        
                    case VO_OSMP_AD_STATUS_PLAYING:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_PLAYING");
                        break;
                        
                    case VO_OSMP_AD_STATUS_PAUSED:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_PAUSED");
                        break;
                        
                    case VO_OSMP_AD_STATUS_BUFFERING:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_BUFFERING");
                        break;
                        
                    case VO_OSMP_AD_STATUS_DOMAIN_BLACKLISTED:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_DOMAIN_BLACKLISTED");
                        break;
                        
                    case VO_OSMP_AD_STATUS_VIDEO_NOT_AVAILABLE:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_VIDEO_NOT_AVAILABLE");
                        break;
                        
                    case VO_OSMP_AD_STATUS_DATA_LOAD_ERROR:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_DATA_LOAD_ERROR");
                        break;
                        
                    case VO_OSMP_AD_STATUS_AD_LOAD_ERROR:
                        voLog.i(TAG, "OnVOEvent VO_OSMP_AD_CB_STATE_CHANGE.VO_OSMP_AD_STATUS_AD_LOAD_ERROR");
                        break;
                        
                    default:
                        break;
                }
                break;
                
			default:
				break;
		}
	    
	    return nRet;
	}
	
	/**
	 * Changes only the shared state and notifies callbacks: a paused player reports onResume, a
	 * stopped one onPlay, and a playing one nothing.
	 */
	public void ima_play () {
		PlaybackState oldPlaybackState = mPlaybackState;
		mPlaybackState = PlaybackState.PLAYING;
		
        switch (oldPlaybackState) {
		case PAUSED:
			for (PlayerCallback callback : mVideoPlayerCallbacks) {
				callback.onResume();
			}
			break;
		case PLAYING:
			//TODO: Should we also send onPlay here?
			break;
		case STOPPED:
			for (PlayerCallback callback : mVideoPlayerCallbacks) {
				callback.onPlay();
			}
			break;
		}
	}
	
	public void ima_pause () {
		voLog.i( TAG , "ima_pause");
		
        // The base player is paused before the state and the onPause callbacks change, so
        // listeners see a player that has already stopped.
        pause();
        
		mPlaybackState = PlaybackState.PAUSED;
		for (PlayerCallback callback : mVideoPlayerCallbacks) {
			callback.onPause();
		}
	}	
	
	public long ima_getCurrentPosition () {
        //force to use av position.
	    
	    mIsAdMode = false;
        long lPos =  getPosition();
        mIsAdMode = true;
        
        return lPos;
	}
	
	public void ima_seekTo (long videoPosition) {
		voLog.i( TAG , "ima_seekTo");
		
		// The seek goes to the content stream with ad mode off; the flag is set to true afterwards
		// whatever it was before.
		mIsAdMode = false;
		setPosition(videoPosition);
		mIsAdMode = true;
		
		voLog.i( TAG , "ima_seekTo");
	}
	
	public long ima_getDuration () {
        //force to use av duration.
	    
	    mIsAdMode = false;
	    long lDuration = getDuration();
	    mIsAdMode = true;
	    
        return lDuration;
	}
	
	/**
	 * Stops the content stream with ad mode off and marks the state STOPPED; no callback is told
	 * of this stop.
	 */
	public void ima_stopPlayback () {
		
		mIsAdMode = false;
		
		stop();
		
		mIsAdMode = true;
		
		mPlaybackState = PlaybackState.STOPPED;
	}
	
    public void ima_setVideoPath(String videoUrl, String subtitleUrl) {
        mVideoUrl = videoUrl;
        mSubtitleUrl = subtitleUrl;
        
        // The current source is closed with ad mode off; the close result is overwritten by the
        // open below.
        mIsAdMode = false;

        VOOSMPType.VO_OSMP_RETURN_CODE ret = close();

        mIsAdMode = true;
        
        if (mSubtitleUrl != null) {
            voLog.i(TAG, "mSubtitleUrl is %s", mSubtitleUrl);
            // pass the subtitle URL to the player
            setParameter(55, mSubtitleUrl);
        }
        
        VOOSMPOpenParam openParam = new VOOSMPOpenParam();
        openParam.setDecoderType(mDecType);
        
        voLog.i(TAG, "Open the mUrl " + mVideoUrl);
        // Opens synchronously, so the result is known on return; the format is auto-detected and
        // the decoder mask comes from mDecType.
        ret = open(mVideoUrl, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_SYNC,
                VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT, openParam);
        
        if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE) {
        	mIsOpened = false;
        	// On success the open-finished event is raised here with the return code as its first
        	// parameter.
        	sendVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED, ret.getValue(), 0, null);
        }
    }
	
	public void ima_addPlayerCallback(PlayerCallback callback) {
		mVideoPlayerCallbacks.add(callback);
	}
	
	public void ima_removePlayerCallback(PlayerCallback callback) {
		mVideoPlayerCallbacks.remove(callback);
	}
	
    public View ima_getVideoView() {
        return mVideoView;
    }
    
    @Override
    public void ima_update_adpod_info ( int nPodIndex, int nPodTotal )
    {
        if ( mAdPodInfo == null )
        {
            // Created on first update, so get_adpod_info returns null until this has run once;
            // later calls overwrite both fields.
            mAdPodInfo = new AdPodInfo() ;
        }
        
        mAdPodInfo.mPodIndex = nPodIndex ;
        mAdPodInfo.mPodTotalNum = nPodTotal ;
    }
    
    // Exceptions from the base handler are logged and reported as VO_OSMP_ERR_UNINITIALIZE.
    @Override 
    public int onEvent(int nID, int nParam1, int nParam2, Object obj) { 
        
        int result = 0 ;
        
        try {            
            // Any exception the base handler throws is caught here, so the engine's caller never
            // receives it.
            result = super.onEvent(nID, nParam1, nParam2, obj) ;
        }catch (Exception e) {
            Diagnostics.w(TAG, e) ;  
            result = VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNINITIALIZE.getValue() ;
        }
        
        return result;
    }
	
    public void onPlayerClose()
    {
        // Because the list and state are static, closing any instance removes the callbacks and
        // resets the state for every instance.
        mVideoPlayerCallbacks.clear() ;
        mPlaybackState = PlaybackState.STOPPED ;
        voLog.i(TAG, "Override the close to clear mVideoPlayerCallbacks and  mPlaybackState");
    }
    
	public void setOpenFinished() {
		mIsOpened = true;
	}
	
	public void setDecodeType(int decoderType) {
		mDecType = decoderType;
	}
	
	public void setIsAdMode(boolean isAdMode) {
		mIsAdMode = isAdMode;
	}
	
	public boolean getIsAdMode() {
		return mIsAdMode;
	}
    
    public AdPodInfo get_adpod_info () {
        
        return mAdPodInfo ;
    }
	
	private enum PlaybackState { STOPPED, PAUSED, PLAYING };
	
	/**
	 * A non-static inner class, so each instance belongs to the player that created it; it holds
	 * the latest pod index and the total pod count.
	 */
	public class AdPodInfo
	{
	    public int mPodIndex ;
	    public int mPodTotalNum ;
	}
}
