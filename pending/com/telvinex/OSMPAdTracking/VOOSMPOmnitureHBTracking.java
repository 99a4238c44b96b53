/*
 * Reports player ad and content playback to the Adobe video heartbeat library. The constructor
 * reads a nested configuration map, then builds the video player, analytics and heartbeat plugins
 * and joins them in one Heartbeat object. Each incoming tracking event passes through
 * sendTrackingEvent, which checks it, stores it and its period as the current event and period,
 * and maps its type to a player-plugin call. The public getters build VideoInfo, AdBreakInfo,
 * AdInfo and ChapterInfo from that stored event and period and from the base class's period list.
 * They only give correct data after an event has been accepted, and no event may follow DESTROY,
 * because it clears the plugin references.
 */
package com.telvinex.OSMPAdTracking;

import android.content.Context;

import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;
import com.adobe.primetime.va.Heartbeat;
import com.adobe.primetime.va.HeartbeatConfig;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPlugin;
import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsPluginConfig;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPlugin;
import com.adobe.primetime.va.plugins.ah.AdobeHeartbeatPluginConfig;
import com.adobe.primetime.va.plugins.videoplayer.AdBreakInfo;
import com.adobe.primetime.va.plugins.videoplayer.AdInfo;
import com.adobe.primetime.va.plugins.videoplayer.ChapterInfo;
import com.adobe.primetime.va.plugins.videoplayer.QoSInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPlugin;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPluginConfig;
import com.telvinex.OSMPPlayer.VOOSMPAdPeriod;
import com.telvinex.OSMPPlayer.VOOSMPAdPodInfo;
import com.telvinex.OSMPPlayer.VOOSMPTrackingEvent;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VOOSMPOmnitureHBTracking extends VOOSMPBaseTracking{
    private final static String TAG =  "@@@VOOSMPOmnitureHBTracking";
    private final static String TAG1 =  "HBTEST";

    /**
     * Keys of the outer map given to the constructor; each value must itself be a String-to-String
     * HashMap.
     */
    private static final String CONFIGSTR = "configuration";
    private static final String VIDEOMETASTR = "videoMetaData";
    private static final String ADMETASTR = "adMetaData";
    private static final String CHAPTERMETASTR = "chapterMetaData";

    /**
     * Keys read from the nested "configuration" map by setConfiguration; any other key is ignored.
     */
    private static final String PLAYERNAMESTR = "playerName";
    private static final String VIDEOIDSTR = "videoID";
    private static final String VIDEONAMESTR = "videoName";
    private static final String TRACKINGSERVERSTR = "trackingServer";
    private static final String PUBLISHERSTR = "publisher";
    private static final String CHANNELSTR = "channel";
    private static final String OVPSTR = "ovp";
    private static final String SDKSTR = "sdk";

    private Heartbeat _heartbeat = null;
    private VideoPlayerPlugin _playerPlugin = null;
    private AdobeAnalyticsPlugin _aaPlugin = null;
    private AdobeHeartbeatPlugin _ahPlugin = null;

    private VideoInfo _videoInfo = null;
    private AdBreakInfo _adBreakInfo = null;
    private AdInfo _adInfo = null;
    private ChapterInfo _chapterInfo = null;
    private QoSInfo _qosInfo = null;

    /**
     * Name, video id and video name start as null and stay null unless the configuration supplies
     * them. The four fields after them have built-in defaults that the configuration can replace.
     */
    private String _playerName = null;
    private String _videoId = null;
    private String _videoName = null;
    private String _trackingServer = "heartbeats.omtrdc.net";
    private String _publisher = "examplepublisher";
    private String _channel = "Example Channel";
    private String _ovp = "Native Android Player";
    private String _sdk = "1.5.1.0";

    /**
     * Metadata maps handed to the analytics plugin when the video loads or a chapter or ad starts.
     * They are set by reference from the constructor's map, and the plugin's chapter and ad
     * metadata are reset to null on completion.
     */
    HashMap<String, String>	 _videoMetadata = null;
    HashMap<String, String>	 _adMetadata = null;
    HashMap<String, String>	 _chapterMetadata = null;

    /**
     * Period and event of the last accepted event, written only by preSendTrackEvent and read by
     * the getters and the event switch.
     */
    private VOOSMPAdPeriod _period = null;

    private VOOSMPTrackingEvent _event = null;
    
    /**
     * Position returned by the index methods when the current period has the wrong type, the
     * period list is missing, or the period is not found in the list.
     */
    private final static int _unknown_idx = -1;

    public VOOSMPOmnitureHBTracking(Context mContext, 
                                    String mAPIKey, 
                                    String mServerURL,
                                    String mPublisher,
                                    String mCollectionServer,
                                    String mChannel, 
                                    String mOVP,
                                    String mSDK, 
                                    String mJSONString, 
                                    HashMap<Object, Object> mConfigData)
    {
        super(mContext);
        // Must run before the plugins are configured, so that a configured channel, tracking
        // server, publisher, ovp or sdk replaces the defaults before they are copied into the
        // plugin configs.
        setConfigurationMetaData(mConfigData);
        List<IPlugin> mPlugins = new ArrayList<IPlugin>();

        // The player plugin's delegate is given this object, which exposes the public info getters
        // below.
        _playerPlugin = new VideoPlayerPlugin(new VOOSMPVideoPlayerPluginDelegate (this));
        VideoPlayerPluginConfig playerPluginConfig = new VideoPlayerPluginConfig();
        playerPluginConfig.debugLogging = isDebug();
        _playerPlugin.configure(playerPluginConfig);
        mPlugins.add(_playerPlugin);

        _aaPlugin =  new AdobeAnalyticsPlugin(new VOOSMPAdobeAnalyticsPluginDelegate());
        AdobeAnalyticsPluginConfig aaPluginConfig = new AdobeAnalyticsPluginConfig();
        aaPluginConfig.channel = _channel;
        aaPluginConfig.debugLogging = isDebug();
        _aaPlugin.configure(aaPluginConfig);
        mPlugins.add(_aaPlugin);

        _ahPlugin = new AdobeHeartbeatPlugin(new VOOSMPAdobeHeartbeatPluginDelegate());
        // Uses the tracking server and publisher from the configuration when given, otherwise the
        // field defaults.
        AdobeHeartbeatPluginConfig ahPluginConfig = new AdobeHeartbeatPluginConfig(_trackingServer, _publisher);
        ahPluginConfig.ovp = _ovp;
        ahPluginConfig.sdk = _sdk;
        ahPluginConfig.debugLogging = isDebug();
        _ahPlugin.configure(ahPluginConfig);
        mPlugins.add(_ahPlugin);

        // The heartbeat gets the three plugins in the order they were added to the list: player,
        // analytics, heartbeat.
        _heartbeat = new Heartbeat(new VOOSMPHeartbeatDelegate(), mPlugins);
        HeartbeatConfig heartbeatConfig = new HeartbeatConfig();
        heartbeatConfig.debugLogging = isDebug();
        _heartbeat.configure(heartbeatConfig);
    }
    
    /**
     * The VideoInfo object is created and filled once by initVideoInfo and reused. Only stream
     * type and playhead are refreshed on each call, from the current period and event. A current
     * period must already be set, since it is read without a null check.
     */
    public VideoInfo getVideoInfo() {
        initVideoInfo();

        VOOSMPType.VO_OSMP_AD_STREAM_TYPE ot = getCurPeriod().getStreamType();
        _videoInfo.streamType = getHBStreamType(ot);
        // The position is divided by 1000, so a content position of 65000 becomes a playhead of
        // 65.
        _videoInfo.playhead = getCurrentContentPosition(getCurEvent()) / 1000;
        voLog.i(GetHBTrackTag()," getVideoInfo: streamType = " + _videoInfo.streamType +
                " getPlayingTime = " + getCurEvent().getPlayingTime() +
                " playhead = "       + _videoInfo.playhead +
                " id = "             + _videoInfo.id +
                " name = "           + _videoInfo.name +
                " playerName = "     + _videoInfo.playerName

        );
        return _videoInfo;
    }

    public AdBreakInfo getAdBreakInfo() {
        // A new object is built on every call. Position is the 1-based break number, or -1 when
        // the current period is not an ad. The name is filled only for ad periods.
        _adBreakInfo = new AdBreakInfo();
        _adBreakInfo.playerName = _playerName;

        _adBreakInfo.position = getAdBreakInfoIdx();

        VOOSMPAdPeriod cp = getCurPeriod();
        boolean isAd = periodIsAd(cp);
        if(true == isAd) {
            _adBreakInfo.name = cp.getPeriodTitle();
        }

        voLog.i(  GetHBTrackTag(),"getAdBreakInfo: " +
                "position = "         + _adBreakInfo.position +
                " _adBreakInfo.name = " + (true == isAd ? _adBreakInfo.name : "N/A"));
        return _adBreakInfo;
    }

    /**
     * Returns null unless the current period is an ad. Otherwise it reports the period's id,
     * title, length and its 1-based place inside its ad break.
     */
    public AdInfo getAdInfo() {
        VOOSMPAdPeriod cp = getCurPeriod();
        if(true != periodIsAd(cp)) {
            return null;
        }
        _adInfo = new AdInfo();
        _adInfo.id = cp.getPeriodID();
        _adInfo.length = getPeriodLength(cp);
        _adInfo.position = getAdInfoIdx();
        _adInfo.name = cp.getPeriodTitle();

        voLog.i(GetHBTrackTag(),"getAdInfo: " +
                "length = "           + _adInfo.length +
                " position = "          + _adInfo.position +
                " period title = " + _adInfo.name);
        return _adInfo;
    }

    /**
     * Returns null unless the current period is content. Position is the 1-based count of content
     * periods up to and including this one.
     */
    public ChapterInfo getChapterInfo() {
        VOOSMPAdPeriod cp = getCurPeriod();
        if(true != periodIsContent(cp)) {
            return null;
        }

        _chapterInfo = new ChapterInfo();
        _chapterInfo.length = getPeriodLength(cp);
        _chapterInfo.position = getChapterInfoIdx();
        // The start time is divided by 1000, so a period starting at 120000 gives 120.
        _chapterInfo.startTime = cp.getStartTime() / 1000;

        voLog.i(GetHBTrackTag(),"getChapterInfo: " +
                "length = "           + _chapterInfo.length +
                " position = "          + _chapterInfo.position +
                " startTime = "            + _chapterInfo.startTime);
        return _chapterInfo;
    }

    public QoSInfo getQosInfo() {
        return null;
    }

    @Override
    protected String GetTagString() {
        return TAG;
    }

    /**
     * Copies known keys into the fields, using exact, case-sensitive string comparison. Entries
     * with a null key or value are skipped, and a later duplicate key cannot occur in a HashMap,
     * so each field is written at most once per call.
     */
    private void setConfiguration(HashMap<String, String> mConfig) {
        if(mConfig == null) return;
        
        Iterator<Map.Entry<String, String>> it = mConfig.entrySet().iterator();

        while(it != null && it.hasNext()) {
            String value = null;
            String key = null;            
            Map.Entry<String, String> pairs = it.next();

            key = pairs.getKey();
            value = pairs.getValue();
            if ((null == key) || (null == value)) continue;

            try {
                String key_str = key.toString();
                String value_str = value.toString();
                
                if(0 == key_str.compareTo(PLAYERNAMESTR)) {
                    _playerName = value_str;
                } else  if(0 == key_str.compareTo(VIDEOIDSTR)) {
                    _videoId = value_str;
                } else  if(0 == key_str.compareTo(VIDEONAMESTR)) {
                    _videoName = value_str;
                } else  if(0 == key_str.compareTo(TRACKINGSERVERSTR)) {
                    _trackingServer = value_str;
                } else  if(0 == key_str.compareTo(PUBLISHERSTR)) {
                    _publisher = value_str;
                } else  if(0 == key_str.compareTo(CHANNELSTR)) {
                    _channel = value_str;
                } else  if(0 == key_str.compareTo(OVPSTR)) {
                    _ovp = value_str;
                } else  if(0 == key_str.compareTo(SDKSTR)) {
                    _sdk = value_str;
                }


            } catch (ClassCastException e) {
                voLog.i(GetTagString(), "Type of key or value is not correct");
            }
        }
    }

    /**
     * Routes each outer entry by key. "configuration" is applied to the fields at once, and the
     * three metadata keys keep the inner map by reference. Entries with a null key or value, or
     * with an unknown key, have no effect.
     */
    private void setConfigurationMetaData(HashMap<Object, Object> mMetaData) {
        if(mMetaData == null) return;

        Iterator<Map.Entry<Object, Object>> it = mMetaData.entrySet().iterator();

        while(it != null && it.hasNext()) {             
            Map.Entry<Object, Object> pairs = it.next();
            
            Object value = null;
            Object key = null;            

            key = pairs.getKey();
            value = pairs.getValue();
            if ((null == key) || (null == value)) continue;

            try {
                String key_str = key.toString();

                // each value is expected to be a nested String map
                @SuppressWarnings("unchecked")
                HashMap<String, String> value_m = (HashMap<String, String>) value;
                
                if(0 == key_str.compareTo(CONFIGSTR)) {
                    setConfiguration(value_m);
                } else  if(0 == key_str.compareTo(VIDEOMETASTR)) {
                    _videoMetadata = value_m;
                } else  if(0 == key_str.compareTo(ADMETASTR)) {
                    _adMetadata = value_m;
                } else  if(0 == key_str.compareTo(CHAPTERMETASTR)) {
                    _chapterMetadata = value_m;
                }
                
            } catch (ClassCastException e) {
                voLog.i(GetTagString(), "Type of key or value is not correct");
            }
        }
    }

    private String GetHBTrackTag() {
        return  TAG1;
    }
    
    /**
     * Debug logging for all plugins follows voLog's print setting. It is logged on each call, and
     * the constructor calls it four times.
     */
    private boolean isDebug() {
        boolean res = voLog.enablePrintLog();
        String str = res ? "on" : "off";
        
        voLog.i(GetTagString(), "Heartbeats debug is " + str);

        return res;
    }

    /**
     * Only a LIVE stream type maps to "live". VOD, any other type and null all map to "vod".
     */
    private String getHBStreamType(VOOSMPType.VO_OSMP_AD_STREAM_TYPE ot) {
        VOOSMPType.VO_OSMP_AD_STREAM_TYPE vo_vod  =
            VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_VOD;
        VOOSMPType.VO_OSMP_AD_STREAM_TYPE vo_live =
            VOOSMPType.VO_OSMP_AD_STREAM_TYPE.VO_ADS_STREAM_TYPE_LIVE;

        if (vo_live == ot) {
            return "live";
        }
        
        if (vo_vod == ot) {
            return "vod";
        }

        return "vod";
    }

    /**
     * Returns (end − start) / 1000, for example start 30000 and end 45000 give 15. A null period
     * gives 0.0.
     */
    private double getPeriodLength(VOOSMPAdPeriod p) {
        if( null == p) {
            return 0.0;
        }
        
        return (p.getEndTime() - p.getStartTime()) / 1000;
    }
    
    /**
     * Chooses the video id by the numbered priority below. The loop stops at the first content
     * period and takes its GUID. adURL holds the URL of the first period before it. Example: with
     * periods [ad with URL a, content with empty GUID] and an empty stream URL, the content period
     * clears isGUID, so step 3 is skipped and the configured video id is used.
     */
    private void setVideoId() {
        if ((mADSInfo == null) || (mADSInfo.getPeriodList() == null)) {
            return;
        }
        // stays true while no content period has been found
        boolean isGUID = true;
        String contentID = null;
        String adURL = null;
        VOOSMPAdPeriod p = null;
        String url = mADSInfo.getStreamUrl();
        
        for (int i = 0; i < mADSInfo.getPeriodList().size(); i++) {
            p = mADSInfo.getPeriodList().get(i);

            if(true == periodIsContent(p)) {
                isGUID = false;
                contentID = p.getVideoGuid();
                break;
            }

            if(adURL == null) {
                adURL = p.getPeriodURL();
            }
        }

        //1. Content GUID
        if (null != contentID && !contentID.isEmpty()) {
            _videoInfo.id = contentID;
            voLog.i(GetTagString(), "Guid is taken: " + contentID);
            return;
        }

        //2. Content URL from getStreamUrl()
        if(null != url && !url.isEmpty()) {
            _videoInfo.id = url;
            voLog.i(GetTagString(), "Content url is taken: " + url);
            return;
        }
        
        //3. Ad URL
        if(true == isGUID && adURL != null && !adURL.isEmpty()) {
            _videoInfo.id = adURL;
            voLog.i(GetTagString(), "Ad url is taken: " + adURL);
            return;
        }

        //4. Video id from the configuration
        _videoInfo.id = _videoId;
        voLog.i(GetTagString(), "Video id from the HashMap is taken: " + _videoId);
    }
    
    /**
     * A non-empty content name from getContentName wins. Otherwise the configured video name is
     * used, which may be null.
     */
    private void setVideoName() {
        String name = getContentName();
        
        if(null == name || name.isEmpty()) {
            _videoInfo.name = _videoName;
        } else {
           _videoInfo.name = name;
        }
    }
    
    /**
     * Runs only while _videoInfo is null, so id, name and length are fixed from the state at the
     * first getVideoInfo call. The "live" stream type and zero playhead set here are overwritten
     * by getVideoInfo straight after.
     */
    private void initVideoInfo() {
        if (_videoInfo != null) {
            return;
        }
        
        _videoInfo = new VideoInfo();
        
        setVideoId();
        setVideoName();
        
        _videoInfo.playerName = _playerName;
        // The playback time is divided by 1000, so 600000 gives a length of 600.
        _videoInfo.length = mPlaybackTime / 1000;
        _videoInfo.streamType = "live";
        _videoInfo.playhead = 0.0;
    }

    /**
     * Period type 0 counts as content and type 1 as an ad. Other types count as neither, and both
     * checks return false for null.
     */
    private boolean periodIsContent(VOOSMPAdPeriod p) {
        if(null == p)
        {
            return false;
        }
        return (p.getPeriodType() == 0 ? true : false);
    }

    private boolean periodIsAd(VOOSMPAdPeriod p) {
        if(null == p)
        {
            return false;
        }
        return (p.getPeriodType() == 1 ? true : false);
    }

    /**
     * Matches the period against the list's last element by getID, not by reference.
     */
    private boolean periodIsLast(VOOSMPAdPeriod p) {
        if(null == p || null == mADSInfo || null == mADSInfo.getPeriodList()
           || mADSInfo.getPeriodList().isEmpty()) {
            return false;
        }
        VOOSMPAdPeriod last = mADSInfo.getPeriodList().get(mADSInfo.getPeriodList().size() - 1);
        return (null != last && last.getID() == p.getID());
    }

    /**
     * Counts ad breaks: a break starts at an ad whose predecessor is missing or is content.
     * Example: for [ad, ad, content, ad, content] with the current period at index 3, the counter
     * is 1 after index 0, stays 1 at index 1, and becomes 2 at index 3, which is returned.
     */
    private long getAdBreakInfoIdx() {
        VOOSMPAdPeriod _cp = getCurPeriod();
        
        if(!periodIsAd(_cp)) { 
            return _unknown_idx; 
        }                           

        if(null == mADSInfo || null == mADSInfo.getPeriodList()) {
            return _unknown_idx;
        } 

        VOOSMPAdPeriod prev = null;
        VOOSMPAdPeriod curr = null;
        int adbi_idx = 0;
        for(int i =	0; i < mADSInfo.getPeriodList().size(); i++) {
            curr = mADSInfo.getPeriodList().get(i);
            if(true == periodIsAd(curr)) {
                if (prev == null || true == periodIsContent(prev)) {
                    adbi_idx++;
                }
            } 
            // The current period is found by id; a period never matched in the list falls through
            // to -1.
            if(_cp.getID()	== curr.getID()) {
                return adbi_idx;//Ad Break Info
            }			

            prev = curr;
        }		
        
        return _unknown_idx;
    }
    
    /**
     * Counts content periods in list order, 1-based. Example: for [ad, content, ad, content] with
     * the current period at index 3, the count reaches 2 there.
     */
    private long getChapterInfoIdx() {
        VOOSMPAdPeriod _cp = getCurPeriod();
        
        if(!periodIsContent(_cp)) {
            return _unknown_idx; 
        }
        
        if(null == mADSInfo || null == mADSInfo.getPeriodList()) {
            return _unknown_idx; 
        } 

        int adbi_idx = 0;
        for(int i =	0; i < mADSInfo.getPeriodList().size(); i++) { 
            VOOSMPAdPeriod p = mADSInfo.getPeriodList().get(i);

            if(false == periodIsContent(p) || true == periodIsAd(p)) {                
                continue;
            } else {
                adbi_idx++;
            }

            if(_cp.getID() == p.getID()) {
                return adbi_idx;//Chapter Info
            } 
        }

        return _unknown_idx;
    }

    /**
     * Gives the ad's 1-based place inside its break. The count resets to 1 at an ad that is first
     * in the list or follows content, and grows by one at an ad after a non-content period.
     * Example: for [ad, ad, content, ad], index 1 gives 2 and index 3 gives 1.
     */
    private long getAdInfoIdx() {
        int ai_idx = 1;

        VOOSMPAdPeriod _cp = getCurPeriod();
        if(true != periodIsAd(_cp)) {
            return _unknown_idx; 
        }                           

        if(null == mADSInfo || null == mADSInfo.getPeriodList()) {
            return _unknown_idx;
        } 

        VOOSMPAdPeriod prev = null;
        VOOSMPAdPeriod curr = null;
        for(int i =	0; i < mADSInfo.getPeriodList().size(); i++) {
            curr = mADSInfo.getPeriodList().get(i);
            if(true == periodIsAd(curr)) {
                if (prev != null && false == periodIsContent(prev)) {
                    ai_idx++;
                } else {
                    ai_idx = 1;
                }
            }

            if(_cp.getID()	== curr.getID()) {
                return ai_idx;
            } 

            prev = curr;
        }		

        return _unknown_idx;
    }

    private void setCurEvent (VOOSMPTrackingEvent e) {
        _event = e;
    }
    
    private VOOSMPTrackingEvent getCurEvent() {
        return  _event;
    }

    private void setCurPeriod(VOOSMPAdPeriod p) {
        _period = p;
    }
    
    private VOOSMPAdPeriod getCurPeriod() {
        return  _period;
    }

    /**
     * Open-complete and player-initialization events carry no period id, so checkEvent skips the
     * period lookup for them. preSendTrackEvent then keeps the earlier current period.
     */
    private boolean eventHasNoPeriodID(VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE t) {
        return ((t == VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_OPEN_COMPLETE ||
                 t == VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_INITIALIZATION) ? 
                                                                           true : false);
    }
    
    private boolean eventHasNoAdsInfo(VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE t) {
        return ((t == VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_OPEN_COMPLETE || 
                 t == VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE.VO_OSMP_ADS_TRACKING_EVENT_PLAYER_INITIALIZATION) ? 
                                                                          true : false);
    }

    /**
     * Returns ERR_NONE only when the event is non-null and, for events other than the two listed
     * above, the ads info and period list exist and a period matches the event's period id. Any
     * failure returns ERR_UNKNOWN, after a log line.
     */
    private VOOSMPType.VO_OSMP_RETURN_CODE checkEvent(VOOSMPTrackingEvent mEvent) { 
        if(null == mEvent) {
            voLog.i(GetTagString(), "Event is null");
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNKNOWN;
        }
        
        VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE t = mEvent.getEventType();
        
        boolean noPeriodID = (true == eventHasNoPeriodID(t) ? true : false);
        boolean noInfo = (true == eventHasNoAdsInfo(t) ? true : false);
        if(false == noInfo) {
            if(null == mADSInfo) {
                voLog.i(GetTagString(), "mADSInfo is null");
                return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNKNOWN;
            }
            
            if(null == mADSInfo.getPeriodList()) {
                voLog.i(GetTagString(), "mADSInfo.getPeriodList is null");
                return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNKNOWN;
            }
        }

        if(false != noPeriodID || null != getADSPeriod(mEvent.getPeriodID())) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        
        voLog.i(GetTagString(), "curPeriod is null");
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_UNKNOWN;
    }

    /**
     * Only an event that passes checkEvent replaces the stored current event, so a rejected event
     * leaves the previous state visible to the getters.
     */
    private VOOSMPType.VO_OSMP_RETURN_CODE preSendTrackEvent(VOOSMPTrackingEvent mEvent) {
        VOOSMPType.VO_OSMP_RETURN_CODE rc = checkEvent(mEvent);

        if (VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != rc) {
            return rc;
        } 
         
        setCurEvent(mEvent);
        
        VOOSMPType.VO_OSMP_ADS_TRACKING_EVENT_TYPE t = mEvent.getEventType();
        voLog.i(GetTagString(), "Event type: " + t);

        if(true != eventHasNoPeriodID(t)) {
            setCurPeriod(getADSPeriod(mEvent.getPeriodID()));
        }

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * Calls destroy on the heartbeat and drops every plugin reference. Any later event that
     * reaches a plugin call, or a second DESTROY, would dereference null, so DESTROY has to be the
     * last event.
     */
    private void destroyHeartbeat() {
        _heartbeat.destroy();
        _heartbeat = null;
        _aaPlugin = null;         
        _playerPlugin = null;
        _ahPlugin = null;
    }

    /**
     * With ad-pod info, a post-roll counts as pending while not all ads are completed. Without pod
     * info, it counts as pending when the last period in the list is an ad (type 1).
     */
    private boolean hasPostRoll() {       
        boolean has = false;
        if(mPodInfo != null) {
            voLog.i("@@@VOOSMPOmnitureHBTracking", "the latest AdPod: PosType = " + mPodInfo.mPosType.name());
            if(!mIsAllAdsCompleted) {
                has = true;
            }
            
        } else if(mADSInfo != null) {
            // This path assumes the period list is present whenever the ads info is.
            int size = mADSInfo.getPeriodList().size();
            if(size != 0) {
                VOOSMPAdPeriod lastPeriod = mADSInfo.getPeriodList().get(size - 1);
                if(lastPeriod != null) {
                    if(1 == lastPeriod.getPeriodType()) {
                        has =  true;
                    }
                }
            }
        }
        return has;
    }


    /**
     * preSendTrackEvent must succeed before dispatch, because it stores the event and period that
     * the switch and the getters read. Every accepted event returns ERR_NONE, including types with
     * no case here.
     */
    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE sendTrackingEvent (final VOOSMPTrackingEvent mEvent) {
        VOOSMPType.VO_OSMP_RETURN_CODE rc = preSendTrackEvent(mEvent);

        if(VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != rc) {
            return rc;
        }
        
        VOOSMPAdPeriod _cp = getCurPeriod();
        
        final String id = GetHBTrackTag();

        switch(mEvent.getEventType()) {
            // Both the start action and resume map to trackPlay.
            case VO_OSMP_ADS_TRACKING_ACTION_START: {
                voLog.i(id, "trackPlay - begin");
                _playerPlugin.trackPlay();
                voLog.i(id, "trackPlay - end");
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_RESUME: {
                voLog.i(id, "trackPlay - begin");
                _playerPlugin.trackPlay();
                voLog.i(id, "trackPlay - end");
                break;
            }

            // Before each start call, the matching metadata map is handed to the analytics plugin.
            // A period that is neither content nor ad only logs.
            case VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKSTART: {
                if(true == periodIsContent(_cp)) {                   
                    voLog.i(id, "trackChapterStart - begin");
                    _aaPlugin.setChapterMetadata(_chapterMetadata);
                    _playerPlugin.trackChapterStart();
                    voLog.i(id, "trackChapterStart - end");
                } else if(true == periodIsAd(_cp)) {
                    voLog.i(id, "trackAdStart - begin");
                    _aaPlugin.setAdMetadata(_adMetadata);
                    _playerPlugin.trackAdStart();
                    voLog.i(id, "trackAdStart - end");
                } else {
                    voLog.i(id, "PLAYBACKSTART does not supported this type");
                }                       
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_PAUSE: {
                voLog.i(id, "trackPause - begin");
                _playerPlugin.trackPause();
                voLog.i(id, "trackPause - end");
                break;
            }

            // A forced stop is reported as a pause, not as an unload.
            case VO_OSMP_ADS_TRACKING_EVENT_FORCESTOP: {
                voLog.i(id, "trackPause(forcestop) - begin");
                _playerPlugin.trackPause();
                voLog.i(id, "trackPause(forcestop) - end");
                break;
            }

            // The reissued last-ad-end callback runs through the same completion path as a normal
            // playback complete.
            case VO_OSMP_ADS_TRACKING_EVENT_PLAYBACKCOMPLETE:
            case VO_OSMP_AD_CB_LAST_AD_END_REISSUE: {
            
                if(true == periodIsAd(_cp)) {                    
                    voLog.i(id, "trackAdComplete - begin");
                    _playerPlugin.trackAdComplete();
                    _aaPlugin.setAdMetadata(null);
                    voLog.i(id, "trackAdComplete - end");
                    
                    // only the end of the last ad pod, or without pod info the last period,
                    // completes the video
                    if((mPodInfo == null) ? (true != periodIsLast(_cp)) : 
                       ((mPodInfo.mPosType != VOOSMPAdPodInfo.AD_POSITION_TYPE.AD_POS) || 
                        (mPodInfo.mIsEnd != true))) {
                        break;
                    }
                    
                    voLog.i(id, "trackComplete - begin");
                    
                    // The completion callback does nothing and returns null; nothing is chained
                    // after trackComplete.
                    ICallback cb = new ICallback() {
                        @Override
                        public Object call(Object arg0) {
                            return null;
                        }
                    };
                    
                    _playerPlugin.trackComplete(cb);
                    voLog.i(id, "trackComplete - end");
                } else if(true == periodIsContent(_cp)) {
                    voLog.i(id, "trackChapterComplete - begin");
                    _playerPlugin.trackChapterComplete();
                    _aaPlugin.setChapterMetadata(null);
                    voLog.i(id, "trackChapterComplete - end");

                    // a post-roll still follows, so the video is not complete yet
                    if(true == hasPostRoll()) {
                        break;
                    }
                    
                    voLog.i(id, "trackComplete (content) - begin");
                                        
                    ICallback cb = new ICallback() {
                        @Override
                        public Object call(Object arg0) {
                            return null;
                        }                        
                    };
                    
                    _playerPlugin.trackComplete(cb);
                    voLog.i(id, "trackComplete (content) - end");
                } else {
                    voLog.i(id, "PLAYBACKCOMPLETE does not suport this type");
                }
                
                break;                
            }

            case VO_OSMP_ADS_TRACKING_EVENT_SEEKS: {
                voLog.i(id, "trackSeekStart - begin");
                _playerPlugin.trackSeekStart();
                voLog.i(id, "trackSeekStart - end");
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_SEEKEND: {
                voLog.i(id, "trackSeekComplete - begin");
                _playerPlugin.trackSeekComplete();
                voLog.i(id, "trackSeekComplete - end");
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_BUFSTART: {
                voLog.i(id, "trackBufferStart - begin");
                _playerPlugin.trackBufferStart();
                voLog.i(id, "trackBufferStart - end");
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_BUFEND: {
                voLog.i(id, "trackBufferComplete - begin");
                _playerPlugin.trackBufferComplete();
                voLog.i(id, "trackBufferComplete - end");
                break;
            }

            // Video metadata is passed to the analytics plugin before trackVideoLoad. This event
            // needs no period, so it can arrive before any ad info exists.
            case VO_OSMP_ADS_TRACKING_EVENT_OPEN_COMPLETE: {
                voLog.i(id, "trackVideoLoad - begin");
                _aaPlugin.setVideoMetadata(_videoMetadata);
                _playerPlugin.trackVideoLoad();
                voLog.i(id, "trackVideoLoad - end");
                break;
            }

            case VO_OSMP_ADS_TRACKING_EVENT_CLOSE: {
                voLog.i(id, "trackVideoUnload - begin");
                _playerPlugin.trackVideoUnload();
                voLog.i(id, "trackVideoUnload - end");
                break;
            }

            // After this case, the plugin fields are null; see destroyHeartbeat.
            case VO_OSMP_ADS_TRACKING_EVENT_DESTROY: {
                voLog.i(id, "Destroy heartbeat - begin");
                destroyHeartbeat();
                voLog.i(id, "Destroy heartbeat - end");
                break;
            }

            default: {
                break;
            }
        } //end switch
        
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }
}
