/*
 * Holds one creative of a VAST ad, tagged as linear, non-linear or companion. It carries its ids,
 * sequence and duration, plus four lists: tracking events, click targets, media files and
 * companions. The constructor creates each list empty, the list is never replaced, and its getter
 * returns that same object, so nested companions and media stay reachable from the creative. The
 * type stays null and the duration stays 0 until they are set.
 */
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

public class AviaVastCreative {

    private final List<AviaVastTracking> trackings;
    private final List<AviaVastCreativeClick> clicks;
    private final List<AviaVastMedia> media;
    private final List<AviaVastCompanion> companions;
    private CreativeTypeEnum type;
    private String id;
    private String adId;
    private String sequence;
    /**
     * No unit is applied here; the value is stored and returned exactly as setDuration receives
     * it, and 0 also stands for never set.
     */
    private long duration;

    public AviaVastCreative() {
        trackings = new ArrayList<>();
        clicks = new ArrayList<>();
        media = new ArrayList<>();
        companions = new ArrayList<>();
    }

    public CreativeTypeEnum getType() {
        return type;
    }

    public void setType(CreativeTypeEnum type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Tracking events arrive as a list and are appended in order after any already held; a null
     * list throws from addAll.
     */
    public void addTrackings(List<AviaVastTracking> trackings) {
        this.trackings.addAll(trackings);
    }

    public List<AviaVastTracking> getTrackings() {
        return this.trackings;
    }

    public void addCreativeClick(AviaVastCreativeClick click) {
        this.clicks.add(click);
    }

    public List<AviaVastCreativeClick> getCreativeClicks() {
        return this.clicks;
    }

    public void addMedia(AviaVastMedia media) {
        this.media.add(media);
    }

    public List<AviaVastMedia> getMedia() {
        return this.media;
    }

    public void addCompanion(AviaVastCompanion companion) {
        this.companions.add(companion);
    }

    public List<AviaVastCompanion> getCompanions() {
        return this.companions;
    }

    /**
     * The kinds a creative can take; a creative whose setType was never called has none of them.
     */
    public enum CreativeTypeEnum {
        LINEAR,
        NON_LINEAR,
        COMPANION
    }

    @Override
    public String toString() {
        return "AviaVastCreative{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", adId='" + adId + '\'' +
                ", sequence='" + sequence + '\'' +
                ", duration=" + duration +
                ", trackings=" + trackings +
                ", clicks=" + clicks +
                ", media=" + media +
                ", companions=" + companions +
                '}';
    }
}
