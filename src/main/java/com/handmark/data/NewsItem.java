/*
 * Represents one news article or video. The text fields live in the SportsObject property map, and
 * a few typed fields hold the article body, the video flag and a cached timestamp. Many getters
 * read a different property depending on the video flag, such as title versus HeadLine. Video URL
 * and pid getters choose among the 3G, 4G and wifi entries from the current connection type or a
 * connected cast session. Items cross process boundaries as Parcelables: writeToParcel and the
 * Parcel constructor must read and write the extra fields in the same order after the superclass
 * data.
 */
package com.handmark.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.app.SportcasterApp;
import com.handmark.data.sports.SportsHighlightVideoSources;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;
import com.handmark.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Holds the data of a news article or video
 */
public class NewsItem extends SportsObject {
	public static final String ARTICLE_FEED_ID_247SPORTS = "362";

	private static final String TAG = "NewsItem";

	/**
	 * Rebuilds items through the Parcel constructor, so its read order must match writeToParcel.
	 */
	public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
		public NewsItem createFromParcel(Parcel in) {
			return new NewsItem(in);
		}

		public NewsItem[] newArray(int size) {
			return new NewsItem[size];
		}
	};

	long lArticleDate = 0;

	boolean bVideo = false;

	public boolean isVideo2 = false;

	String articleText;

	public NewsItem() {
	}

	public NewsItem(Parcel in) {
		super(in);
		// Fields are read in the order writeToParcel writes them: body text, video flag as a
		// string, then timestamp. Any failure is swallowed and leaves the remaining fields at
		// their defaults.
		try {
			articleText = in.readString();

			bVideo = in.readString().equals("true");

			lArticleDate = in.readLong();

		} catch (Exception e) {
		}
	}

	public NewsItem(String duid) {
		ID = duid;
	}

	public NewsItem(Attributes atts) {
		super(atts);
	}

	public NewsItem(SportsHighlightVideoSources videoSources) {
		// The guid is used as the item ID. The first source is always the 3G source.
		this(videoSources.getGuid());
		this.setVideoItemOn();
		this.setProperty("guid", videoSources.getGuid());
		this.setProperty("duration", videoSources.getDuration());
		this.setProperty("title", videoSources.getTitle());
		this.setProperty("covertitle", videoSources.getTitle());
		this.setProperty("video_thumbnail_large", videoSources.getThumbnail());
		ArrayList<SportsObject> sources = videoSources.getSources();
		if (sources == null || sources.size() == 0)
			return;
		this.setProperty("video_url3g", sources.get(0).getPropertyValue("url"));
		this.setProperty("video_pid3g", sources.get(0).getPropertyValue("pid"));
		// 4G and wifi are set only with three or more sources. With four sources, index 0 is 3G,
		// index 2 is 4G and index 3 is wifi; with exactly two, only 3G is set.
		if (sources.size() > 2) {
			this.setProperty("video_url4g", sources.get(sources.size() - 2).getPropertyValue("url"));
			this.setProperty("video_pid4g", sources.get(sources.size() - 2).getPropertyValue("pid"));
			this.setProperty("video_urlwifi", sources.get(sources.size() - 1).getPropertyValue("url"));
			this.setProperty("video_pidwifi", sources.get(sources.size() - 1).getPropertyValue("pid"));
		}
	}

	public void setVideoItemOn() {
		bVideo = true;
	}

	public boolean isVideo() {
		return bVideo;
	}

	public boolean isPodcast() {
		return getPropertyValue("podcasturl").length() > 0;
	}

	public String toString() {
		return "NewsItem duid=" + getID();
	}

	public void setArticleText(StringBuilder sb) {
		articleText = sb.toString();
	}

	public void setArticleText(String text) {
		articleText = text;
	}

	public String getArticleText() {
		// Videos keep no separate body, so their description stands in for the article text.
		return bVideo ? getPropertyValue("description") : articleText;
	}

	public void setTimestampLong(long ts) {
		lArticleDate = ts;
	}

	public long getTimestampLong() {
		// Zero means not yet computed. The value is parsed once and cached, but a blank or
		// unparsable date stays 0 and is parsed again on every call.
		if (lArticleDate == 0) {
			if (bVideo) {
				String strDt = getPropertyValue("pubDate");
				if (strDt.length() > 0) {
					try {
						SimpleDateFormat gFormatDate = new SimpleDateFormat("EE, dd MMM yyyy HH:mm:ss Z", Locale.US);
						// The format expects a numeric zone, so a trailing " GMT" is rewritten as
						// " -0000" before parsing.
						Date val = gFormatDate.parse(strDt.replace(" GMT", " -0000"));
						lArticleDate = val.getTime();
					} catch (Exception e) {
						Diagnostics.w(TAG, e);
					}
				}
			} else {
				String strDt = getPropertyValue("DateLine");
				if (strDt.length() > 0) {

					// A trailing "Z" is replaced with "-0:00" before the string goes to
					// Utils.ParseTimestamp.
					if (strDt.endsWith("Z"))
						strDt = strDt.substring(0, strDt.length() - 1) + "-0:00";
					Date dt = Utils.ParseTimestamp(strDt);

					lArticleDate = dt.getTime();
				}

			}
		}

		return lArticleDate;
	}

	public String getFeedId() {
		return getPropertyValue("feed_id");
	}

	public String getTitle() {
		return bVideo ? getPropertyValue("title") : getPropertyValue("HeadLine");
	}

	public String getCoverTitle() {
		String title = getPropertyValue("covertitle");
		// Falls back to the normal title when no cover title is set or it is empty.
		if (title.length() <= 0)
			title = getTitle();

		return title;
	}

	public String getSubHeadLine() {
		return bVideo ? getPropertyValue("description") : getPropertyValue("SubHeadLine");
	}

	public String getDuration() {
		StringBuilder sb = new StringBuilder();
		String duration = getPropertyValue("duration");
		// A value already containing ":" is returned as is. Otherwise it is read as seconds and
		// truncated. For example, "125.7" gives 125, which becomes "2:05". A value of zero or less
		// gives an empty string.
		if (duration.length() > 0) {
			if (duration.contains(":"))
				sb.append(duration);
			else {
				int dur = (int) Utils.ParseFloat(duration);
				if (dur > 0) {
					int minutes = dur / 60;
					int seconds = dur % 60;
					sb.append(minutes);
					sb.append(":");
					if (seconds < 10)
						sb.append("0");
					sb.append(seconds);
				}
			}
		}

		return sb.toString();

	}

	public String getImageUrl() {

		// Videos take the large thumbnail, then the default thumbnail. Articles take the promo
		// image, then the body image.
		if (bVideo) {
			String url = getPropertyValue("large_thumbnail");
			if (url.length() == 0)
				url = getPropertyValue("defaultThumbnailUrl");
			return url;
		}
		String url = getPropertyValue("promoimg");
		if (url.length() == 0)
			url = getPropertyValue("bodyimg");
		return url;
	}

	public String getCoverUrl() {
		String url = getPropertyValue("coverimg");
		// An empty cover image falls back to getImageUrl, so the result follows the same video or
		// article rules.
		if (url.length() <= 0)
			url = getImageUrl();

		return url;
	}

	public String getArticleUrl() {
		return bVideo ? getVideoUrl() : getPropertyValue("weblink");
	}

	public String getPodcastUrl() {
		return getPropertyValue("podcasturl");
	}

	public String getVideoPid() {
		int connectionType = Utils.getConnectionType(SportcasterApp.getAppContext());

		boolean chromecastConnected = false;

		if ((SportCaster.getCastManager() != null) && SportCaster.getCastManager().isConnected()) {
			chromecastConnected = true;
		}

		// connection type 3 and above selects the wifi source, 2 the 4G source
		String pid = null;
		// A cast session counts as the best connection. Each tier falls through to the next lower
		// one when its pid is empty, ending at 3G and then the plain "pid" property.
		if ((connectionType >= 3) || chromecastConnected) {
			pid = getPropertyValue("video_pidwifi");
			if (pid.length() > 0)
				return pid;
		}
		if ((connectionType >= 2) || chromecastConnected) {
			pid = getPropertyValue("video_pid4g");
			if (pid.length() > 0)
				return pid;
		}

		pid = getPropertyValue("video_pid3g");
		if (pid.length() == 0)
			pid = getPropertyValue("pid");

		return pid;
	}

	public String getVideoUrl() {
		int connectionType = Utils.getConnectionType(SportcasterApp.getAppContext());

		boolean chromecastConnected = false;

		if ((SportCaster.getCastManager() != null) && SportCaster.getCastManager().isConnected()) {
			chromecastConnected = true;
		}

		// connection type 3 and above selects the wifi source, 2 the 4G source
		String url = null;
		// Same tiering as getVideoPid, but the final 3G URL is returned even when empty.
		if ((connectionType >= 3) || chromecastConnected) {
			url = getPropertyValue("video_urlwifi");
			if (url.length() > 0)
				return url;
		}
		if ((connectionType >= 2) || chromecastConnected) {
			url = getPropertyValue("video_url4g");
			if (url.length() > 0)
				return url;
		}

		url = getPropertyValue("video_url3g");
		return url;
	}

	public String getVideoUrlWithMinBitrate() {
		// Picks the lowest tier that is set: 3G, then 4G, then wifi, and finally the weblink if no
		// video URL exists.
		String url = getPropertyValue("video_url3g");
		if (url.length() == 0)
			url = getPropertyValue("video_url4g");

		if (url.length() == 0)
			url = getPropertyValue("video_urlwifi");

		if (url.length() == 0)
			url = getPropertyValue("weblink");

		return url;
	}

	public String getVideoPidWithMinBitrate() {
		// Same lowest-tier order as getVideoUrlWithMinBitrate, ending with the plain "pid"
		// property.
		String url = getPropertyValue("video_pid3g");
		if (url.length() == 0)
			url = getPropertyValue("video_pid4g");

		if (url.length() == 0)
			url = getPropertyValue("video_pidwifi");

		if (url.length() == 0)
			url = getPropertyValue("pid");

		return url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// write properties
		super.writeToParcel(dest, flags);

		// write article text
		if (articleText != null)
			dest.writeString(articleText);
		else
			dest.writeString("");

		// The flag is written as the string "true" or "false", matching the string comparison in
		// the Parcel constructor.
		dest.writeString(bVideo ? "true" : "false");

		dest.writeLong(lArticleDate);

	}

	public String getVideoDuration() {
		return getPropertyValue("video_duration");
	}

	public String getVideoThumbnailUrl() {
		String url = getPropertyValue("video_thumbnail_large");
		if (url == null || url.length() == 0) {
			url = getPropertyValue("video_thumbnail");
		}
		return url;
	}

	public boolean hasSources() {
		String has_sources = getPropertyValue("has_sources");
		return ((has_sources != null) && (has_sources.length() > 0));
	}

	public boolean isFeatured() {
		return "1".equals(getPropertyValue("is_featured"));
	}

	public boolean excludeMobile() {
		return "1".equals(getPropertyValue("exclude_mobile"));
	}

	public long getVideoDurationInMillisecond() {
		long duration = 0;
		try {
			// The formatted duration is tried first, then video_duration. Only a "minutes:seconds"
			// pair is converted, so "2:05" gives 125000; any other shape, such as "1:02:03", gives
			// 0.
			String str_duration = getDuration();
			if (str_duration.length() == 0) {
				str_duration = getVideoDuration();
			}
			if (str_duration.contains(":")) {
				String[] pair = str_duration.split(":");
				if (pair.length == 2) {
					int minutes = Integer.parseInt(pair[0]);
					int seconds = Integer.parseInt(pair[1]);
					// The arithmetic is done in int before widening to long.
					duration = (minutes*60+seconds)*1000;
				}
			}
		} catch (Exception ex) {
			Diagnostics.e(TAG, ex);
		}
		return duration;
	}

}
