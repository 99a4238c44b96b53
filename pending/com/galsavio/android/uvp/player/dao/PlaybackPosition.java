package com.galsavio.android.uvp.player.dao;

import com.galsavio.android.uvp.player.core.util.Util;

/**
 *  The set of values which calculate what a users position is within playback.
 */
public class PlaybackPosition {
	
	private long absoluteDuration;
	private long absolutePosition;
	private long adDuration;
	private long adPosition;
	private boolean atLiveEdgeFlag;
	private long contentDuration;
	private long contentPosition;
	private boolean dvrFlag;
	private long dvrPauseDuration;
	private boolean inAdFlag;
	private boolean inAdPodFlag;
	/**
	 * Left false, copies included, since copies can still be changed through setters. It decides
	 * whether makeCopy builds a new object or returns the current one.
	 */
	private boolean isClone = false;
	private boolean liveFlag;
	private long liveTimeStamp;
	private boolean ssaiFlag;
	private long totalPlaybackTime;

	/**
	 * Every long starts at 0 and every flag at false until a setter runs.
	 */
	public PlaybackPosition() {
		// All variables initialized with default values
	}

	/**
	 * Generates a duplicate version of the object.
	 *
	 * @return An object containing the duplicated data.
	 */
	public PlaybackPosition makeCopy() {
		// Copies leave isClone false, so copying a copy also builds a new object and the two
		// results never share state.
		if(isClone) {
			// Just pass the reference as a clone
			return this;
		} else {
			// Make a copy
			PlaybackPosition clone = new PlaybackPosition();
			// Leave the clone flag unset so the copy can itself be copied
			clone.isClone = false;
			// Copy all of the attributes needed
			clone.setAtLiveEdge(isAtLiveEdge());
			// Every field except isClone is copied here. A field added to the class needs a line
			// here and an entry in toString, or copies quietly keep its default.
			clone.setDVR(isDVR());
			clone.setLive(isLive());
			clone.setInAdPod(isInAdPod());
			clone.setSSAI(isSSAI());
			clone.setInAd(isInAd());
			clone.setTotalPlaybackTime(getTotalPlaybackTime());
			clone.setContentPosition(getContentPosition());
			clone.setContentDuration(getContentDuration());
			clone.setAbsolutePosition(getAbsolutePosition());
			clone.setAbsoluteDuration(getAbsoluteDuration());				
			clone.setAdPosition(getAdPosition());
			clone.setAdDuration(getAdDuration());
			clone.setLiveTimeStamp(getLiveTimeStamp());
			clone.setDvrPauseDuration(getDvrPauseDuration());

			return clone;
		}
	}
	
	@Override
	public String toString() {
		// Lists the same fields makeCopy copies, with each position shown beside its duration,
		// e.g. "AdPos:5/30" for 5 into a 30 ad.
		return Util.concatenate(
				"Live:", liveFlag, 
				",Edge:", atLiveEdgeFlag, 
				",DVR:", dvrFlag, 
				",SSAI:", ssaiFlag, 
				",AdPod:", inAdPodFlag, 
				",Ad:", inAdFlag, 
				",Total:", totalPlaybackTime, 
				",AdPos:", adPosition, 
				"/", adDuration, 
				",ContentPos:", contentPosition, 
				"/", contentDuration, 
				",Absolute:", absolutePosition, 
				"/", absoluteDuration,
				",LiveTimeStamp:", liveTimeStamp,
				",DvrPauseDuration:", dvrPauseDuration);
	}

	public long getAbsoluteDuration() {
		return absoluteDuration;
	}

	public long getAbsolutePosition() {
		return absolutePosition;
	}

	public long getAdDuration() {
		return adDuration;
	}

	public long getAdPosition() {
		return adPosition;
	}

	public long getContentDuration() {
		return contentDuration;
	}

	public long getContentPosition() {
		return contentPosition;
	}
	
	public long getDvrPauseDuration() {
		return dvrPauseDuration;
	}

	public long getLiveTimeStamp() {
		return liveTimeStamp;
	}

	public long getTotalPlaybackTime() {
		return totalPlaybackTime;
	}

	public boolean isAtLiveEdge() {
		return this.atLiveEdgeFlag;
	}

	public boolean isDVR() {
		return dvrFlag;
	}

	public boolean isInAd() {
		return inAdFlag;
	}

	public boolean isInAdPod() {
		return inAdPodFlag;
	}

	public boolean isLive() {
		return liveFlag;
	}

	public boolean isSSAI() {
		return ssaiFlag;
	}

	public void setAbsoluteDuration(long absoluteDuration) {
		this.absoluteDuration = absoluteDuration;
	}

	public void setAbsolutePosition(long absolutePosition) {
		this.absolutePosition = absolutePosition;
	}

	public void setAdDuration(long adDuration) {
		this.adDuration = adDuration;
	}

	public void setAdPosition(long adPosition) {
		this.adPosition = adPosition;
	}

	public void setAtLiveEdge(boolean value) {
		this.atLiveEdgeFlag = value;
	}

	public void setContentDuration(long contentDuration) {
		this.contentDuration = contentDuration;
	}

	public void setContentPosition(long contentPosition) {
		this.contentPosition = contentPosition;
	}

	public void setDVR(boolean value) {
		this.dvrFlag = value;
	}

	public void setDvrPauseDuration(long dvrPauseDuration) {
		this.dvrPauseDuration = dvrPauseDuration;
	}

	public void setInAd(boolean value) {
		this.inAdFlag = value;
	}

	public void setInAdPod(boolean value) {
		this.inAdPodFlag = value;
	}

	public void setLive(boolean value) {
		this.liveFlag = value;
	}

	public void setLiveTimeStamp(long liveTimeStamp) {
		this.liveTimeStamp = liveTimeStamp;
	}

	public void setSSAI(boolean value) {
		this.ssaiFlag = value;
	}

	public void setTotalPlaybackTime(long totalPlaybackTime) {
		this.totalPlaybackTime = totalPlaybackTime;
	}
}
