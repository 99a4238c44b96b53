/*
 * Holds one ad parsed from VAST: whether it is a wrapper or inline ad, its identifying and
 * descriptive strings, its error and wrapper URIs, and its lists of impression trackers and
 * creatives. The constructor creates both lists empty, and because they are final they are never
 * replaced. The getters hand back those same list objects, so anything added through a getter
 * shows up in the ad. Every other field stays null or false until its setter is called.
 */
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

public class AviaVastAd {

    /**
     * Impression trackers, filled by addImpression and addImpressions in call order; duplicates
     * are kept.
     */
    private final List<AviaVastTracking> impressions;
    private final List<AviaVastCreative> creatives;
    /**
     * Null until setType is called, so readers must allow for an ad whose kind was never set.
     */
    private VastTypeEnum type;
    private String id;
    private String sequence;
    private boolean allowMultipleAds;
    private String adSystem;
    private String title;
    private String description;
    private String errorUri;
    private String wrapperUri;

    public AviaVastAd() {
        impressions = new ArrayList<>();
        creatives = new ArrayList<>();
    }

    public VastTypeEnum getType() {
        return type;
    }

    public void setType(VastTypeEnum type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public boolean isAllowMultipleAds() {
        return allowMultipleAds;
    }

    public void setAllowMultipleAds(boolean allowMultipleAds) {
        this.allowMultipleAds = allowMultipleAds;
    }

    public void addImpression(AviaVastTracking impression) {
        this.impressions.add(impression);
    }

    /**
     * Appends the whole list, in its order, after any impressions already held; passing null
     * throws a NullPointerException from addAll.
     */
    public void addImpressions(List<AviaVastTracking> impressions) {
        this.impressions.addAll(impressions);
    }

    public List<AviaVastTracking> getImpressions() {
        return impressions;
    }

    /**
     * There is no single-creative add, so one creative has to be wrapped in a list or added
     * through the list from getCreatives.
     */
    public void addCreatives(List<AviaVastCreative> creatives) {
        this.creatives.addAll(creatives);
    }

    public List<AviaVastCreative> getCreatives() {
        return creatives;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorUri() {
        return errorUri;
    }

    public void setErrorUri(String errorUri) {
        this.errorUri = errorUri;
    }

    public String getWrapperUri() {
        return wrapperUri;
    }

    public void setWrapperUri(String wrapperUri) {
        this.wrapperUri = wrapperUri;
    }

    public enum VastTypeEnum {
        WRAPPER,
        INLINE
    }

    @Override
    public String toString() {
        return "AviaVastAd{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", sequence='" + sequence + '\'' +
                ", allowMultipleAds=" + allowMultipleAds +
                ", adSystem='" + adSystem + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", errorUri='" + errorUri + '\'' +
                ", impressions=" + impressions +
                ", creatives=" + creatives +
                ", wrapperUri='" + wrapperUri + '\'' +
                '}';
    }
}
