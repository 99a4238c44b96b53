/*
 * Records a single track selection of one kind (video, audio or caption), with a separate format
 * slot for each kind. Each format setter stores its format and switches type to its kind. Each
 * getter returns its slot only while type matches, so only the most recently set kind is readable,
 * though the other slots keep their old values.
 */
package com.zalravio.android.avia.player.dao;

public class AviaTrackSelection {
    public enum TrackSelectionTypeEnum {
        VIDEO,
        AUDIO,
        CAPTION;
    }

    private TrackSelectionTypeEnum type;
    private AviaFormat videoValue;
    private AviaFormat captionValue;
    private AviaFormat audioValue;

    public TrackSelectionTypeEnum getType() {
        return type;
    }

    /**
     * Changing type alone switches which getter answers without touching any slot: after
     * setAudioFormat(a) then setType(VIDEO), getAudioFormat returns null and getVideoFormat
     * returns whatever videoValue already held.
     */
    public void setType(TrackSelectionTypeEnum type) {
        this.type = type;
    }


    public void setCaptionFormat(AviaFormat format) {
        this.type = TrackSelectionTypeEnum.CAPTION;
        captionValue = format;
    }

    public AviaFormat getCaptionFormat() {
        if (this.type == TrackSelectionTypeEnum.CAPTION)
            return captionValue;
        return null;
    }

    public AviaFormat getAudioFormat() {
        if (this.type == TrackSelectionTypeEnum.AUDIO)
            return audioValue;
        return null;
    }

    public void setAudioFormat(AviaFormat format) {
        this.type = TrackSelectionTypeEnum.AUDIO;
        this.audioValue = format;
    }

    public void setVideoFormat(AviaFormat format) {
        this.type = TrackSelectionTypeEnum.VIDEO;
        videoValue = format;
    }

    public AviaFormat getVideoFormat() {
        if (this.type == TrackSelectionTypeEnum.VIDEO)
            return videoValue;
        return null;
    }

    @Override
    public String toString() {
        // All three slots are printed whatever type is, so formats left over from earlier setters
        // show up too.
        return "AviaTrackSelection{" + "type=" + type + ", videoBitrate=" + videoValue
                + ", captionValue='" + captionValue + '\'' + ", audioValue=" + audioValue + '}';
    }

}
