/*
 * Extends video metadata with playback status (state, position, duration, volume, caption and
 * audio track status, capability bits) and ad status. It declares its own GUID, live and DVR
 * fields and overrides their accessors, so these values sit apart from the inherited fields with
 * the same names. toString builds a one-line summary on top of the inherited text.
 */
package tv.belsario.sync.message;

import tv.belsario.utils.StringUtils;

public class VideoStatusMessage extends VideoInfoMessage implements ISyncVideoStatus, ISyncAdStatus {

	// ----------------------------------------------------
  // Fields
  // ----------------------------------------------------

  // Metadata info
  // See also ISyncVideoInfo and ISyncAdStatus

  // Status info
  private String mGUID;
  /**
   * The status string is free text; this class checks nothing about it.
   */
  private String mVideoStatus;
  private long mVideoDuration;
  private long mVideoPosition;
  private int mVolumeLevel;
  private SyncTextTrackStatus mSyncTextTrackStatus;
  private SyncAudioTrackStatus mSyncAudioTrackStatus;
  /**
   * These private fields hide the protected fields in VideoInfoMessage, so any code there that
   * reads mIsLive or mIsDVRSupported directly sees the base values, not these.
   */
  private boolean mIsLive;
  private boolean mIsDVRSupported;
  /**
   * Has no initializer and stays 0 until setCapabilities, so every may* check returns false by
   * default.
   */
  private int mCapabilities;
  private boolean mHasAd;
  private String mAdID;
  private String mAdStatus;
  private long mAdPosition;
  private long mAdDuration;
  private int mAdQuartile;

  // ----------------------------------------------------
  // Constructor
  // ----------------------------------------------------

  public VideoStatusMessage() {
    // The GUID starts as "" here, while the hidden base-class field starts as "?".
    mGUID = "";
    mVideoStatus = "";
    mVideoDuration = 0;
    mVideoPosition = 0;
    // Volume starts at 100; setVolumeLevel stores any int without checking its range.
    mVolumeLevel = 100;
    mIsLive = false;
    mIsDVRSupported = false;
    mHasAd = false;
    mAdID = "";
    mAdStatus = "";
    mAdPosition = 0;
    mAdDuration = 0;
    // -1 keeps the unset quartile apart from a reported quartile of 0.
    mAdQuartile = -1;
    // The caption and audio status objects are created here, so their getters do not return null
    // unless a setter stores null.
    mSyncTextTrackStatus = new SyncTextTrackStatus();
    mSyncAudioTrackStatus = new SyncAudioTrackStatus();
  }

  // ----------------------------------------------------
  // Public Methods
  // ----------------------------------------------------
    
  // ---------------------------------
  // Status methods
  // ---------------------------------

  @Override
  public String getGUID() {
    // Reads this class's mGUID, not the inherited mVideoGUID that VideoInfoMessage uses.
    return mGUID;
  }

  @Override
  public void setGUID(String GUID) {
    this.mGUID = GUID;
  }

  @Override
  public String getVideoStatus() {
    return mVideoStatus;
  }

  @Override
  public void setVideoStatus(String videoStatus) {
    this.mVideoStatus = videoStatus;
  }

  @Override
  public long getVideoDuration() {
    return mVideoDuration;
  }

  @Override
  public void setVideoDuration(long duration) {
    this.mVideoDuration = duration;
  }

  @Override
  public long getVideoPosition() {
    return mVideoPosition;
  }

  @Override
  public void setVideoPosition(long position) {
    this.mVideoPosition = position;
  }

  @Override
  public int getVolumeLevel() {
    return mVolumeLevel;
  }

  @Override
  public void setVolumeLevel(int volumeLevel) {
    this.mVolumeLevel = volumeLevel;
  }

  @Override
  public void setClosedCaptions(SyncTextTrackStatus closedCaptions) {
    mSyncTextTrackStatus = closedCaptions;
  }

  @Override
  public SyncTextTrackStatus getClosedCaptions() {
    return mSyncTextTrackStatus;
  }

  @Override
  public void setAudioTracks(SyncAudioTrackStatus audioTracks) {
    mSyncAudioTrackStatus = audioTracks;
  }

  @Override
  public SyncAudioTrackStatus getAudioTracks() {
    return mSyncAudioTrackStatus;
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
  public int getCapabilities() {
    return mCapabilities;
  }

  @Override
  public void setCapabilities(int capabilities) {
    this.mCapabilities = capabilities;
  }

  // Capabilities are bit flags
  @Override
  public boolean mayPlayPause() {
    // Each check tests one bit. For example, capabilities 0x13 (16+2+1) allow play/pause, seeking
    // forward and volume, but not seeking backward or captions.
    return (mCapabilities & 1) == 1;
  }

  @Override
  public boolean maySeekForward() {
    return (mCapabilities & 2) != 0;
  }

  @Override
  public boolean maySeekBackward() {
    return (mCapabilities & 4) != 0;
  }

  @Override
  public boolean mayShowCaptions() {
    return (mCapabilities & 8) != 0;
  }

  @Override
  public boolean mayAdjustVolume() {
    return (mCapabilities & 0x10) != 0;
  }


  // ---------------------------------
  // Ad status methods
  // ---------------------------------

  @Override
  public boolean hasAd() {
    return mHasAd;
  }

  @Override
  public void setHasAd(boolean hasAd) {
    mHasAd = hasAd;
  }

  @Override
  public String getAdID() {
    return mAdID;
  }

  @Override
  public void setAdID(String adID) {
    mAdID = adID;
  }

  @Override
  public String getAdStatus() {
    return mAdStatus;
  }

  @Override
  public void setAdStatus(String adStatus) {
    mAdStatus = adStatus;
  }

  @Override
  public long getAdDuration() {
    return mAdDuration;
  }

  @Override
  public void setAdDuration(long adDuration) {
    mAdDuration = adDuration;
  }

  @Override
  public long getAdPosition() {
    return mAdPosition;
  }

  @Override
  public void setAdPosition(long adPosition) {
    mAdPosition = adPosition;
  }

  @Override
  public int getAdQuartile() {
    return mAdQuartile;
  }

  @Override
  public void setAdQuartile(int adQuartile) {
    mAdQuartile = adQuartile;
  }

  // ---------------------------------
  // toString
  // ---------------------------------

  @Override
  public String toString() {
    // Starts from the inherited toString; VideoInfoMessage adds nothing to that text.
    String line = super.toString();

    // GUID
    line = String.format("%s %s", line, mGUID);

    // Status
    line = String.format("%s %s", line, mVideoStatus);
    // Position and duration are shown only when both are above zero, so a position of 0 is left
    // out. Both are cast to int before formatting.
    if (mVideoPosition > 0 && mVideoDuration > 0) {
      line = String.format("%s %s/%s", line,
              StringUtils.getDisplayTimeText((int)mVideoPosition), StringUtils.getDisplayTimeText((int)mVideoDuration));
    }

    // Ad status
    if (mHasAd) {
      // Ad progress is added only when an ad is present and both its position and duration are
      // above zero. Otherwise the ad status is not printed at all.
      if (mAdPosition > 0 && mAdDuration > 0) {
        line = String.format("%s ad(%s %s/%s)", line, mAdStatus,
                StringUtils.getDisplayTimeText((int) mAdPosition), StringUtils.getDisplayTimeText((int) mAdDuration));
      }
    }
    return line;
  }
}
