/*
 * Carries metadata about one video: IDs, title, URLs, live and DVR flags, cue points, DRM settings
 * and free-form JSON. Instances start in the "video" namespace with type "req". The constructor
 * gives every field a default except the subtitle and the track list, which start null. Setters
 * store the given reference as is, so lists and JSON objects passed in stay shared with the
 * caller, and null is accepted.
 */
package tv.belsario.sync.message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoInfoMessage extends SyncMessage implements ISyncVideoInfo {

  // ----------------------------------------------------
  // Fields
  // ----------------------------------------------------

  // Metadata
  // See ISyncVideoInfo
  protected String mVideoSubTitle;
  /**
   * Not set by the constructor, so getTracks returns null until setTracks is called.
   */
  protected List<VideoTrackInfo> tracks;
  /**
   * The GUID and LUID start as "?", while the other strings start empty.
   */
  protected String mVideoGUID;
  protected String mVideoLUID;
  protected String mVideoTitle;
  protected String mVideoImageURL;
  protected String mVideoDescription;
  protected String mVideoURL;
  protected String mDeeplink;
  /**
   * VideoStatusMessage declares its own private live, DVR and GUID fields and overrides their
   * accessors, so in a status message these base fields are not read through isLive,
   * isDVRSupported or getGUID.
   */
  protected boolean mIsLive;
  protected boolean mIsDVRSupported;
  protected ArrayList<Long> mCuepoints;
  protected JSONObject mCustomMetadata;
  protected String mProtocolType;
  protected String mDRMType;
  protected String mDRMLicenseURL;
  protected String mDRMCustomData;
  protected JSONObject mCustomStreamInfo;
  protected JSONObject mCurrentTracks;

  // ----------------------------------------------------
  // Constructor
  // ----------------------------------------------------

  public VideoInfoMessage() {
    // Subclass constructors run this one first, so VideoStatusMessage also starts as namespace
    // "video", type "req".
    this.mNamespace = "video";
    this.mType = "req";

    // Video
    mVideoGUID = "?";
    mVideoLUID = "?";

    mVideoTitle = "";
    mVideoImageURL = "";
    mVideoDescription = "";
    mVideoURL = "";
    mDeeplink = "";
    mIsLive = false;
    mIsDVRSupported = false;
    // The cue point list and JSON objects are created per instance, so getters return empty
    // containers rather than null until a setter replaces them.
    mCuepoints = new ArrayList();
    mCustomMetadata = new JSONObject();

    mProtocolType = "";
    mDRMType = "";
    mDRMLicenseURL = "";
    mDRMCustomData = "";
    mCustomStreamInfo = new JSONObject();
    mCurrentTracks = new JSONObject();
  }

  // ----------------------------------------------------
  // Public Methods
  // ----------------------------------------------------

  // ---------------------------------
  // Metadata methods
  // ---------------------------------

  @Override
  public String getGUID() {
    return this.mVideoGUID;
  }

  @Override
  public void setGUID(String GUID) {
    this.mVideoGUID = GUID;
  }

  public String getLUID() {
    return this.mVideoLUID;
  }

  public void setLUID(String LUID) {
    this.mVideoLUID = LUID;
  }

  @Override
  public String getVideoURL() {
    return this.mVideoURL;
  }

  @Override
  public void setVideoURL(String url) {
    this.mVideoURL = url;
  }

  @Override
  public String getDeeplink() {
    return this.mDeeplink;
  }

  @Override
  public void setDeeplink(String uri) {
    this.mDeeplink = uri;
  }

  @Override
  public String getTitle() {
    return this.mVideoTitle;
  }

  @Override
  public void setTitle(String title) {
    this.mVideoTitle = title;
  }

  @Override
  public String getSubTitle() {
    return this.mVideoSubTitle;
  }

  @Override
  public void setSubTitle(String subTitle) {
    this.mVideoSubTitle = subTitle;
  }

  @Override
  public String getVideoDescription() {
    return this.mVideoDescription;
  }

  @Override
  public void setVideoDescription(String text) {
    this.mVideoDescription = text;
  }

  @Override
  public String getImageURL() {
    return this.mVideoImageURL;
  }

  @Override
  public void setImageURL(String url) {
    this.mVideoImageURL = url;
  }

  @Override
  public boolean isLive() {
    return mIsLive;
  }

  @Override
  public void setIsLive(boolean isLive) {
    this.mIsLive = isLive;
  }

  @Override
  public boolean isDVRSupported() {
    return mIsDVRSupported;
  }

  @Override
  public void setIsDVRSupported(boolean isDVRSupported) {
    this.mIsDVRSupported = isDVRSupported;
  }

  @Override
  public ArrayList<Long> getCuepoints() {
    // Returns the stored list itself, so a caller adding cue points changes this message.
    return this.mCuepoints;
  }

  @Override
  public void setCuepoints(ArrayList<Long> cuepoints) {
    // Stores the caller's list without copying it; passing null makes getCuepoints return null.
    this.mCuepoints = cuepoints;
  }

  @Override
  public JSONObject getCustomMetadata() {
    return this.mCustomMetadata;
  }

  @Override
  public void setCustomMetadata(JSONObject json) {
    // The JSON object is kept by reference, so later edits by the caller show up in this message.
    this.mCustomMetadata = json;
  }

  @Override
  public String getProtocolType() {
    return mProtocolType;
  }

  @Override
  public void setProtocolType(String protocolType) {
    mProtocolType = protocolType;
  }

  @Override
  public String getDrmType() {
    return mDRMType;
  }

  @Override
  public void setDrmType(String drmType) {
    mDRMType = drmType;
  }

  @Override
  public String getDrmLicenseURL() {
    return mDRMLicenseURL;
  }

  @Override
  public void setDrmLicenseURL(String drmLicenseURL) {
    mDRMLicenseURL = drmLicenseURL;
  }

  @Override
  public String getDrmCustomData() {
    return mDRMCustomData;
  }

  @Override
  public void setDrmCustomData(String drmCustomData) {
    mDRMCustomData = drmCustomData;
  }

  @Override
  public JSONObject getCustomStreamInfo() {
    return mCustomStreamInfo;
  }

  @Override
  public void setCustomStreamInfo(JSONObject customStreamInfo) {
    mCustomStreamInfo = customStreamInfo;
  }

  /**
   * May return null, because tracks has no default.
   */
  public List<VideoTrackInfo> getTracks() {
    return tracks;
  }

  public void setTracks(List<VideoTrackInfo> tracks) {
    this.tracks = tracks;
  }

  @Override
  public JSONObject getCurrentTracks() {
    return mCurrentTracks;
  }

  @Override
  public void setCurrentTracks(JSONObject currentTracks) {
    // The current-tracks JSON is kept apart from the tracks list; setting one does not update the
    // other.
    mCurrentTracks = currentTracks;
  }

}
