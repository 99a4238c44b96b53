/*
 * Holds one companion ad of a VAST creative: its id, width, height and API framework, plus lists
 * of resources, click targets and tracking events. The three lists start empty and are never
 * replaced. Each getter returns the same list object, so edits made through a getter change this
 * companion. Width and height stay 0 until they are set.
 */
package com.zalravio.android.avia.player.player.extension.dao;

import java.util.ArrayList;
import java.util.List;

public class AviaVastCompanion {

    private final List<AviaVastCompanionResource> resourceList;
    private final List<AviaVastCreativeClick> clickList;
    private final List<AviaVastTracking> trackingList;
    private String id;
    /**
     * Stays 0 until setWidth is called, so 0 can mean either unset or a real zero width.
     */
    private int width;
    private int height;
    private String apiFramework;

    public AviaVastCompanion() {
        resourceList = new ArrayList<>();
        clickList = new ArrayList<>();
        trackingList = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getApiFramework() {
        return apiFramework;
    }

    public void setApiFramework(String apiFramework) {
        this.apiFramework = apiFramework;
    }

    public void addResource(AviaVastCompanionResource resource) {
        this.resourceList.add(resource);
    }

    public List<AviaVastCompanionResource> getResources() {
        return this.resourceList;
    }

    public void addClick(AviaVastCreativeClick click) {
        this.clickList.add(click);
    }

    public List<AviaVastCreativeClick> getClicks() {
        return this.clickList;
    }

    /**
     * Unlike the single-item add methods here, this appends a whole list; a null argument throws a
     * NullPointerException from addAll.
     */
    public void addTracking(List<AviaVastTracking> trackingList) {
        this.trackingList.addAll(trackingList);
    }

    public List<AviaVastTracking> getTracking() {
        return this.trackingList;
    }

    @Override
    public String toString() {
        return "AviaVastCompanion{" +
                "resourceList=" + resourceList +
                ", clickList=" + clickList +
                ", trackingList=" + trackingList +
                ", id='" + id + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", apiFramework='" + apiFramework + '\'' +
                '}';
    }
}
