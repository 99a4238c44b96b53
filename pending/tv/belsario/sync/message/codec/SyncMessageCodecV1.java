/*
 * Converts sync messages to and from a JSON envelope of the form {"h": header, "b": body}, where
 * the body holds "vers" set to 1 and a "cmd" object plus optional sections such as "hstatus",
 * "vinfo", "vinfoext", "vstatus", "adstatus" and "einfo". encode chooses which body sections to
 * write from the runtime type of the message, and fills the header partly from the message header
 * and partly from device and ID utilities. decode reads the header and the body separately, builds
 * the message from the "name" field of "cmd", and only then attaches the header. The class keeps
 * no state besides its single lazily created instance.
 */
package tv.belsario.sync.message.codec;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.controller.IDUtils;
import tv.belsario.sync.message.HelloMessage;
import tv.belsario.sync.message.ISyncAdStatus;
import tv.belsario.sync.message.ISyncVideoInfo;
import tv.belsario.sync.message.ISyncVideoStatus;
import tv.belsario.sync.message.OllehMessage;
import tv.belsario.sync.message.SenderTestGetVideoInfoMessage;
import tv.belsario.sync.message.StartMessage;
import tv.belsario.sync.message.SyncAudioTrackStatus;
import tv.belsario.sync.message.SyncMessage;
import tv.belsario.sync.message.SyncMessageEvent;
import tv.belsario.sync.message.SyncMessageHeader;
import tv.belsario.sync.message.SyncTextTrackStatus;
import tv.belsario.sync.message.VideoInfoMessage;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.JSONUtils;
import tv.belsario.utils.Logger;
import tv.belsario.utils.RemoteDeviceUtils;

public class SyncMessageCodecV1 implements ISyncMessageCodec {

    public static final String LOG_TAG = "SyncMessageCodecV1";

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SyncMessageCodecV1 instance = null;
    
    public static SyncMessageCodecV1 getInstance() {
        if (instance == null) {
            instance = new SyncMessageCodecV1();
        }
        return instance;
    }
    
    /**
     * Builds the body first and the header second. With org.json, a put whose value is null
     * removes the key, so any getter returning null leaves that key out of the output.
     */
    @Override
    public JSONObject encode(SyncMessage msg) throws JSONException {

        // Data Stuff!
        JSONObject jsonBody = new JSONObject();
        // Version
        jsonBody.put("vers", 1);
        // Command
        jsonBody.put("cmd", encodeCommand(msg));

        // Hello specific stuff!
        if (msg instanceof HelloMessage) {
            // Sender Status
            JSONObject jsonHS = new JSONObject();
            // HelloMessage is tested before VideoInfoMessage, so a hello never reaches the video
            // info branch below, even if it is also a VideoInfoMessage.
            HelloMessage hellomsg = ((HelloMessage)msg);
            jsonHS.put("id", hellomsg.getSenderID());
            jsonHS.put("type", hellomsg.getSenderType());
            // Written as the string "true" or "false". decodeHello reads it back with getBoolean,
            // which org.json also accepts for these two strings, so a hello sent here decodes with
            // the same flag.
            jsonHS.put("vip", String.valueOf(hellomsg.isVideoInProgress()));
            jsonBody.put("hstatus", jsonHS);

            // Video Stuff
            JSONObject jsonVI = new JSONObject();

            jsonVI.put("id", hellomsg.getGUID());
            jsonVI.put("url", hellomsg.getVideoURL());
            jsonVI.put("deeplink", hellomsg.getDeeplink());
            jsonVI.put("islive", hellomsg.isLive());

            jsonBody.put("vinfo", jsonVI);
            
            // Extended Video Information
            JSONObject jsonVIExt = new JSONObject();
            // This cast requires the hello to also be a VideoInfoMessage; otherwise a
            // ClassCastException is thrown before "vinfoext" is written.
            VideoInfoMessage videoInfoMsg = ((VideoInfoMessage)msg);
            jsonVIExt.put("title", videoInfoMsg.getTitle());
            jsonVIExt.put("desc", videoInfoMsg.getVideoDescription());
            jsonVIExt.put("imgurl", videoInfoMsg.getImageURL());


            // The hello's "vinfoext" carries only title, description and image URL, not the cue
            // points, DRM and track fields written for a start or test message.
            jsonBody.put("vinfoext", jsonVIExt);

        } else if (msg instanceof VideoInfoMessage) {
            // Video Stuff
            JSONObject jsonVI = new JSONObject();
            VideoInfoMessage videoInfoMsg = ((VideoInfoMessage)msg);

            jsonVI.put("id", videoInfoMsg.getGUID());
            jsonVI.put("url", videoInfoMsg.getVideoURL());
            jsonVI.put("islive", videoInfoMsg.isLive());
            jsonVI.put("deeplink", videoInfoMsg.getDeeplink());

            jsonBody.put("vinfo", jsonVI);

            // Within this branch, only messages that are also StartMessage or
            // SenderTestGetVideoInfoMessage get the extended block. Any other video info message
            // carries just the four "vinfo" fields.
            if(shouldIncludeExtendedInfo(msg)){

                // Extended Video Information
                JSONObject jsonVIExt = new JSONObject();
                
                jsonVIExt.put("title", videoInfoMsg.getTitle());
                jsonVIExt.put("desc", videoInfoMsg.getVideoDescription());
                jsonVIExt.put("imgurl", videoInfoMsg.getImageURL());
                // Cue points go through JSONUtils.toJSONArray so they are stored as a JSON array
                // rather than as the raw collection object.
                jsonVIExt.put("cuepoints", JSONUtils.toJSONArray(videoInfoMsg.getCuepoints()));
                jsonVIExt.put("isdvrsupported", videoInfoMsg.isDVRSupported());
                jsonVIExt.put("custommetadata", videoInfoMsg.getCustomMetadata());

				jsonVIExt.put("protocoltype", videoInfoMsg.getProtocolType());

				jsonVIExt.put("drmtype", videoInfoMsg.getDrmType());
                jsonVIExt.put("drmlicenseurl", videoInfoMsg.getDrmLicenseURL());
                jsonVIExt.put("drmcustomdata", videoInfoMsg.getDrmCustomData());

                jsonVIExt.put("customstreaminfo", videoInfoMsg.getCustomStreamInfo());
                jsonVIExt.put("tracks", videoInfoMsg.getCurrentTracks());

                // Nothing in this codec reads "cuepoints", "custommetadata", the DRM keys,
                // "customstreaminfo" or "tracks" back; decodeExtendedVideoInfo reads only title,
                // subtitle, imgurl, desc and isdvrsupported.
                jsonBody.put("vinfoext", jsonVIExt);
            }
        } else if (msg instanceof SyncMessageEvent) {
            // Event Stuff
            JSONObject jsonEventInfo = new JSONObject();
            SyncMessageEvent eventMsg = (SyncMessageEvent) msg;
            jsonEventInfo.put("type", eventMsg.getEventName());
            jsonEventInfo.put("data", eventMsg.getEventData());

            jsonBody.put("einfo", jsonEventInfo);

        }

        // A separate if rather than another else-if, so the error is added on top of whatever
        // sections the chain above already wrote. It is added only when the public error field is
        // set.
        if (msg instanceof SenderTestGetVideoInfoMessage) {
            SenderTestGetVideoInfoMessage testmsg = ((SenderTestGetVideoInfoMessage)msg);
            if(testmsg.error != null){
                jsonBody.put("error", testmsg.encodeError());
            }
        }

        // Header
        JSONObject jsonHeader = new JSONObject();
        // Only id, ss, ssinfo and tx come from the message's own header. The name, type and
        // subtype come from this device, so they describe the local sender even when a received
        // message is encoded again.
        jsonHeader.put("id", msg.getHeader().senderID);
        jsonHeader.put("nm", RemoteDeviceUtils.getRemoteDeviceName());
        jsonHeader.put("ss", msg.getHeader().ss);
        jsonHeader.put("ssinfo", msg.getHeader().ssInfo);
        jsonHeader.put("tx", msg.getHeader().tx);
        // decodeHeader never reads "nm", "ty" or "st", so these three keys are lost when the
        // message is decoded.
        jsonHeader.put("ty", IDUtils.getMySenderType());
        jsonHeader.put("st", IDUtils.getMySenderSubType());

        // Entire message!
        JSONObject jsonMsg = new JSONObject();
        jsonMsg.put("h", jsonHeader);
        jsonMsg.put("b", jsonBody);
        Logger.d(LOG_TAG, "encode msg: " + jsonMsg.toString());
        
        return jsonMsg;
    }

    /**
     * Picks which video info messages get the full "vinfoext" block. Adding a type here widens
     * that block for the type only if encode reaches the VideoInfoMessage branch for it.
     */
    private boolean shouldIncludeExtendedInfo(SyncMessage msg) {
        return (msg instanceof StartMessage ||
                msg instanceof SenderTestGetVideoInfoMessage);

    }

    /**
     * Writes the routing fields that decodeBody dispatches on; "name" is the key that chooses the
     * decoder on the receiving side.
     */
    private JSONObject encodeCommand(SyncMessage msg) throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("type", msg.getType());
        jsonObj.put("ns", msg.getNamespace());
        jsonObj.put("name", msg.getName());
        // "NONE" marks an absent parameter and is left out. A null parameter fails the equals
        // test, but put with null removes the key, so it is also left out.
        if (!"NONE".equals(msg.getParam())) {
            jsonObj.put("param", msg.getParam());
        }
        return jsonObj;
    }

    /**
     * Either part may be missing. Without "h" the message gets a null header, and without "b", or
     * when decodeBody returns null, the result is null and the header is discarded.
     */
    @Override
    public SyncMessage decode(JSONObject jsonMsg) throws JSONException {
        SyncMessageHeader header = null;
        SyncMessage msg = null;

        if (jsonMsg.has("h")) {
            JSONObject jsonHeader = jsonMsg.getJSONObject("h");
            // getJSONObject throws JSONException when "h" or "b" exists but is not an object, so a
            // malformed envelope fails instead of returning null.
            header = decodeHeader(jsonHeader);
        }
        if (jsonMsg.has("b")) {
            JSONObject jsonBody = jsonMsg.getJSONObject("b");
            msg = decodeBody(jsonBody);
        }

        if (msg != null) {
            // The header is attached after the body is decoded because the body decoders create
            // the message object. Setting it earlier would have nowhere to go.
            msg.setHeader(header);
        }

        Logger.d(LOG_TAG, "decode msg: " + (msg != null ? msg.toString() : "null"));

        return msg;
    }

    /**
     * Every key is optional, and an absent key leaves the field at the default from the
     * SyncMessageHeader constructor.
     */
    private SyncMessageHeader decodeHeader(JSONObject jsonHeader) throws JSONException {
        SyncMessageHeader header = new SyncMessageHeader();

        if (jsonHeader.has("id")) {
            header.senderID = jsonHeader.getString("id");
        }
        if (jsonHeader.has("tx")) {
            // getInt throws JSONException for a non-numeric "tx", which aborts the whole decode. A
            // numeric string such as "7" is still accepted and yields 7.
            header.tx = jsonHeader.getInt("tx");
        }
        if (jsonHeader.has("ss")) {
            header.ss = jsonHeader.getString("ss");
        }
        if (jsonHeader.has("ssinfo")) {
            // optJSONObject yields null when "ssinfo" is present but is not an object, so this
            // field never throws, unlike the others.
            header.ssInfo = jsonHeader.optJSONObject("ssinfo");
        }

        return header;
    }

    /**
     * Dispatches on the "name" inside "cmd". For example, {"cmd":{"name":"status"}} goes to
     * decodeVideoStatusBody, and a name outside this list such as "foo" falls through to
     * decodeHello.
     */
    private SyncMessage decodeBody(JSONObject jsonBody) throws JSONException {
        if (jsonBody.has("cmd")) {
            JSONObject jsonCmd = jsonBody.getJSONObject("cmd");
            if (jsonCmd.has("name")) {
                String name = jsonCmd.getString("name");
                if ("hello".equals(name)) {
                    return decodeHello(jsonBody);
                } else if ("olleh".equals(name)) {
                    return decodeOlleh(jsonBody);
                } else if ("status".equals(name)) {
                    return decodeVideoStatusBody(jsonBody);
                } else if ("event".equals(name)) {
                    return decodeEvent(jsonBody);
                } else if ("play".equals(name)) {
                    return decodeVideoPlay(jsonBody);
                } else if ("pause".equals(name)) {
                    return decodeVideoPause(jsonBody);
                } else if ("stop".equals(name)) {
                    return decodeVideoStop(jsonBody);
                } else if ("exit".equals(name)) {
                    return decodeVideoExit(jsonBody);
                } else if ("seek".equals(name)) {
                    return decodeVideoSeek(jsonBody);
                } else if ("mute".equals(name)) {
                    return decodeVideoMute(jsonBody);
                } else if ("unmute".equals(name)) {
                    return decodeVideoUnMute(jsonBody);
                } else if ("vol_up".equals(name)) {
                    return decodeVideoVolumeUp(jsonBody);
                } else if ("vol_down".equals(name)) {
                    return decodeVideoVolumeDown(jsonBody);
                } else if ("ccavailable".equals(name)) {
                    return decodeVideoCC(jsonBody);
                } else if ("start_video".equals(name)) {
                    return decodeVideoStart(jsonBody);
                } else if ("launch_applet".equals(name)) {
                    return decodeAppletLaunch(jsonBody);
                } else if ("test_get_video_info".equals(name)) {
                    return decodeTestGetVideoInfo(jsonBody);
                }
                // Any other command name is decoded as a hello
                return decodeHello(jsonBody);
            }
        }
        // Reached only when "cmd" or its "name" is missing; then the method logs the body and
        // returns null. A "cmd" that is not an object throws at getJSONObject instead.
        Logger.e(LOG_TAG, String.format("Cannot decode SYNC command %s", jsonBody != null ? jsonBody.toString() : "NULL"));
        return null;
    }

    /**
     * Hello decoding is gated by "vip". When vip is false or absent, the "vstatus", "vinfo" and
     * "vinfoext" sections are ignored even if present, and only the sender id and type are kept.
     */
    private SyncMessage decodeHello(JSONObject jsonBody) throws JSONException {
        HelloMessage msg = new HelloMessage();

        if (jsonBody.has("cmd")) {
            decodeSyncCommand(msg, jsonBody.getJSONObject("cmd"));
        }
        if (jsonBody.has("hstatus")) {
            JSONObject hstatus = jsonBody.getJSONObject("hstatus");
            if (hstatus.has("id")) {
                msg.setSenderID(hstatus.getString("id"));
            }
            if (hstatus.has("type")) {
                msg.setSenderType(hstatus.getString("type"));
            }
            if (hstatus.has("vip")) {
                boolean videoInProgress = hstatus.getBoolean("vip");
                msg.setVideoInProgress(videoInProgress);
                if (videoInProgress && jsonBody.has("vstatus")) {
                    decodeVideoStatus(msg, jsonBody.getJSONObject("vstatus"));
                }
                // From "vinfo" only "islive" is read. The id, url and deeplink that encode writes
                // under "vinfo" are not restored here.
                if (videoInProgress && jsonBody.has("vinfo")) {

                    JSONObject jsonVI = jsonBody.getJSONObject("vinfo");
                    if (jsonVI.has("islive")) {
                        msg.setIsLive(jsonVI.getBoolean("islive"));
                    }
                }
                if(videoInProgress && jsonBody.has("vinfoext")) {
                    decodeExtendedVideoInfo(msg, jsonBody.getJSONObject("vinfoext"));
                }
            }
        }

        return msg;
    }
    /**
     * Same as decodeHello for "cmd", "hstatus" and "vstatus", but an olleh never reads "vinfo" or
     * "vinfoext".
     */
    private SyncMessage decodeOlleh(JSONObject jsonBody) throws JSONException {
        OllehMessage msg = new OllehMessage();

        if (jsonBody.has("cmd")) {
            decodeSyncCommand(msg, jsonBody.getJSONObject("cmd"));
        }
        if (jsonBody.has("hstatus")) {
            JSONObject hstatus = jsonBody.getJSONObject("hstatus");
            if (hstatus.has("id")) {
                msg.setSenderID(hstatus.getString("id"));
            }
            if (hstatus.has("type")) {
                msg.setSenderType(hstatus.getString("type"));
            }
            if (hstatus.has("vip")) {
                boolean videoInProgress = hstatus.getBoolean("vip");
                msg.setVideoInProgress(videoInProgress);
                if (videoInProgress && jsonBody.has("vstatus")) {
                    decodeVideoStatus(msg, jsonBody.getJSONObject("vstatus"));
                }
            }
        }

        return msg;
    }

    /**
     * Unlike hello, the status sections are read whenever present, with no "vip" gate. The order
     * matters for "islive": a value inside "vstatus" is applied after the one in "vinfo" and
     * replaces it.
     */
    private SyncMessage decodeVideoStatusBody(JSONObject jsonBody) throws JSONException {
        VideoStatusMessage msg = new VideoStatusMessage();

        if (jsonBody.has("cmd")) {
            decodeSyncCommand(msg, jsonBody.getJSONObject("cmd"));
        }
        if (jsonBody.has("vinfo")) {
            JSONObject jsonVI = jsonBody.getJSONObject("vinfo");
            if (jsonVI.has("islive")) {
                msg.setIsLive(jsonVI.getBoolean("islive"));
            }
        }
        if(jsonBody.has("vinfoext")){
            decodeExtendedVideoInfo(msg,jsonBody.getJSONObject("vinfoext"));
        }
        if (jsonBody.has("vstatus")) {
            decodeVideoStatus(msg, jsonBody.getJSONObject("vstatus"));
        }
        
        // hasAd comes only from the presence of the "adstatus" key. A present but non-object value
        // therefore sets hasAd to true and then throws at getJSONObject.
        msg.setHasAd(jsonBody.has("adstatus"));
		if (msg.hasAd()) {
			decodeAdStatus(msg,jsonBody.getJSONObject("adstatus"));
		}
		
        return msg;
    }

    /**
     * Only the command fields are restored. The "error" key that encode may add for this type is
     * not read back. optJSONObject lets a non-object "cmd" pass without throwing.
     */
    private SyncMessage decodeTestGetVideoInfo(JSONObject jsonBody) throws JSONException {
        SenderTestGetVideoInfoMessage msg = new SenderTestGetVideoInfoMessage();

        JSONObject jsonCmd = jsonBody.optJSONObject("cmd");
        if (jsonCmd != null) {
            decodeSyncCommand(msg, jsonCmd);
        }

        return msg;
    }

    /**
     * The parameter holds the body's "cmd" object, not the envelope header. "st" is read into the
     * status here, although encodeCommand never writes it.
     */
    private void decodeSyncCommand(SyncMessage msg, JSONObject jsonHeader) throws JSONException {
        if (jsonHeader.has("type")) {
            msg.setType(jsonHeader.getString("type"));
        }
        if (jsonHeader.has("ns")) {
            msg.setNamespace(jsonHeader.getString("ns"));
        }
        if (jsonHeader.has("name")) {
            msg.setName(jsonHeader.getString("name"));
        }
        if (jsonHeader.has("param")) {
            msg.setParam(jsonHeader.getString("param"));
        }
        if (jsonHeader.has("st")) {
            msg.setStatus(jsonHeader.getString("st"));
        }
    }
    
    /**
     * Shared by hello, olleh and status messages through the ISyncVideoStatus interface. Durations
     * and positions are read as longs, while "vol" and "caps" are read as ints.
     */
    private void decodeVideoStatus(ISyncVideoStatus msg, JSONObject jsonVStatus) throws JSONException {
        if (jsonVStatus.has("id")) {
            msg.setGUID(jsonVStatus.getString("id"));
        }
        if (jsonVStatus.has("st")) {
            msg.setVideoStatus(jsonVStatus.getString("st"));
        }
        if (jsonVStatus.has("du")) {
            msg.setVideoDuration(jsonVStatus.getLong("du"));
        }
        if (jsonVStatus.has("po")) {
            msg.setVideoPosition(jsonVStatus.getLong("po"));
        }
        // has() is true for an explicit JSON null, so isNull is checked as well. {"vol":null}
        // leaves the volume unchanged instead of throwing.
        if (jsonVStatus.has("vol") && !jsonVStatus.isNull("vol")) {
            msg.setVolumeLevel(jsonVStatus.getInt("vol"));
        }
        if (jsonVStatus.has("tr")) {
            Logger.i(LOG_TAG, "Decoding video tracks\n " + jsonVStatus.optJSONObject("tr"));
            // The same "tr" object feeds both the text track and the audio track status. If "tr"
            // is not an object, both constructors receive null.
            msg.setClosedCaptions(new SyncTextTrackStatus(jsonVStatus.optJSONObject("tr")));
            msg.setAudioTracks(new SyncAudioTrackStatus(jsonVStatus.optJSONObject("tr")));
        }
        if(jsonVStatus.has("caps")){
            msg.setCapabilities(jsonVStatus.getInt("caps"));
        }
        if(jsonVStatus.has("islive")){
            msg.setIsLive(jsonVStatus.getBoolean("islive"));
        }
    }
    /**
     * Reads only display fields, and an absent key leaves the current value in place.
     */
    private void decodeExtendedVideoInfo(ISyncVideoInfo msg, JSONObject jsonVIData) throws JSONException, NullPointerException{
        if(jsonVIData.has("title")){
            msg.setTitle(jsonVIData.getString("title"));
        }
        if(jsonVIData.has("subtitle")){
            msg.setSubTitle(jsonVIData.getString("subtitle"));
        }
        if(jsonVIData.has("imgurl")){
            msg.setImageURL(jsonVIData.getString("imgurl"));
        }
        if(jsonVIData.has("desc")){
            msg.setVideoDescription(jsonVIData.getString("desc"));
        }
        if (jsonVIData.has("isdvrsupported")) {
            // optBoolean falls back to false for values that are not booleans, so a malformed flag
            // turns DVR off instead of failing the decode.
            msg.setIsDVRSupported(jsonVIData.optBoolean("isdvrsupported", false));
        }
    }
    /**
     * Fills the ad fields only for keys that are present. Duration and position are longs and the
     * quartile is an int, and a value of the wrong type throws JSONException.
     */
    private void decodeAdStatus(ISyncAdStatus msg, JSONObject jsonAdStatus) throws JSONException {
        if (jsonAdStatus.has("id")) {
            msg.setAdID(jsonAdStatus.getString("id"));
        }
        if (jsonAdStatus.has("st")) {
            msg.setAdStatus(jsonAdStatus.getString("st"));
        }
        if (jsonAdStatus.has("du")) {
            msg.setAdDuration(jsonAdStatus.getLong("du"));
        }
        if (jsonAdStatus.has("po")) {
            msg.setAdPosition(jsonAdStatus.getLong("po"));
        }
        if (jsonAdStatus.has("qu")) {
            msg.setAdQuartile(jsonAdStatus.getInt("qu"));
        }
    }

    private SyncMessage decodeEvent(JSONObject jsonBody) throws JSONException {
        Logger.d(LOG_TAG, "Decode event from " + jsonBody);

        SyncMessageEvent msg = new SyncMessageEvent();

        if (jsonBody.has("cmd")) {
            decodeSyncCommand(msg, jsonBody.getJSONObject("cmd"));
        }

        if (jsonBody.has("einfo")) {
            JSONObject einfo = jsonBody.getJSONObject("einfo");
            if (einfo.has("type")) {
                msg.setEventName(einfo.getString("type"));
            }
            if (einfo.has("data")) {
                // getJSONObject throws when "data" is not an object, although encode writes
                // whatever getEventData returns.
                msg.setEventData(einfo.getJSONObject("data"));
            }
        }

        return msg;
    }

    /**
     * Returns null, so decode yields null for a "play" command and the decoded header is dropped.
     * The same applies to each of the command decoders below.
     */
    private SyncMessage decodeVideoPlay(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoPause(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoStop(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoStart(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoExit(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoSeek(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoMute(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoUnMute(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoVolumeUp(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoVolumeDown(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeVideoCC(JSONObject jsonBody) {
        return null;
    }

    private SyncMessage decodeAppletLaunch(JSONObject jsonBody) {
        return null;
    }
}
