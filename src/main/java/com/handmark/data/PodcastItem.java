package com.handmark.data;

import android.content.Context;

import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One episode of a radio show's podcast feed (an RSS item): title, description, pubDate, guid,
 * and the audio enclosure kept as "podcasturl" and "podcastlength".
 */
public class PodcastItem extends NewsItem {

    /**
     * The guid of the item, unless an id was given.
     */
    @Override
    public String getID() {
        String id = super.getID();
        if (id == null || id.length() == 0) {
            id = getPropertyValue("guid");
        }
        return id;
    }

    public String getDesc() {
        return getPropertyValue("description");
    }

    /**
     * The id of the show this episode belongs to ("show-id"), "" when not known.
     */
    public String getShowId() {
        return getPropertyValue("show-id");
    }

    /**
     * The show of this episode, from the radio schedule; null when not known.
     */
    public RadioShow getShow() {
        return RadioShowsCache.getInstance().getShowFromId(getShowId());
    }

    /**
     * The image of the episode's show, "" when the show is not known.
     */
    public String getShowImage() {
        RadioShow show = getShow();
        return show != null ? show.getShowImageUrl() : "";
    }

    /**
     * The episode after this one in its show's feed, null at the end or when the show is not known.
     */
    public PodcastItem getNextPodcast() {
        RadioShow show = getShow();
        return show != null ? show.getNextPodcast(this) : null;
    }

    public PodcastItem getPrevPodcast() {
        RadioShow show = getShow();
        return show != null ? show.getPrevPodcast(this) : null;
    }

    /**
     * The publication date as the app shows dates, or the feed's text when it can't be read.
     */
    public String getPubDate(Context context) {
        String strDt = getPropertyValue("pubDate");
        try {
            Date date = new SimpleDateFormat("EE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(strDt.replace(" GMT", " -0000"));
            return Utils.formatDateShort(context, date.getTime(), true);
        } catch (Exception e) {
            return strDt;
        }
    }
}
