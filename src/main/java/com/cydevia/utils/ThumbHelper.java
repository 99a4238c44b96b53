/*
 * Finds links to known image and video hosts in text and builds, for each one, a pair of the link
 * to open and a thumbnail link. isTextContainsImageUrls and isTextContainsVideoUrls form a
 * substring prefilter. Only when one of them matches does extractThumbUrls split the text into
 * URLs with RegexHelper and test each URL against the hosts in a fixed order, where the first
 * match wins. URLs that match no host are skipped.
 */
package com.cydevia.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThumbHelper {
	/**
	 * Matches a photo page path with a user segment and a numeric id that ends at a slash or at
	 * the end of the text, e.g. flickr.com/photos/name/12345/.
	 */
	private static final String rFlickr = "flickr.com/photos/.[^/]+/[0,1,2,3,4,5,6,7,8,9]+(/|$)";
	private static final Pattern pFlickr = Pattern.compile(rFlickr);

	public static boolean isTextContainsImageUrls(final String text) {
		return text.contains("yfrog") || text.contains("twitpic.com/")
				|| text.contains("tweetphoto.com/")
				|| text.contains("twitgoo.com/") || text.contains("plixi.com/")
				|| text.contains("lockerz.com/s/")
				|| text.contains("instagr.am/p/")
				|| text.contains("instagram.com") || isFlickr(text)
				|| text.contains("img.ly/") || text.contains("ow.ly/i/")
				|| text.contains("p.twimg.com/")
				|| text.contains("pbs.twimg.com/")
				|| text.contains("moby.to/") || text.contains("via.me/-")
				|| text.contains("imgur.com/") || text.contains("campl.us/")
				|| text.contains("spic.kr/")	|| text.contains("twitrpix.com/");
	}

	public static boolean isTextContainsVideoUrls(final String text) {
		return text.contains("twitvid.com") || text.contains("youtube.com")
				|| text.contains("youtu.be");
	}

	/**
	 * Short links count without any path check; full-domain links count only if the photo-page
	 * pattern is found somewhere in the string.
	 */
	public static boolean isFlickr(final String url) {
		if (url.contains("flic.kr/p/"))
			return true;
		else if (url.contains("flickr.com/")) {
			final Matcher m = pFlickr.matcher(url);
			return m.find();
		}
		return false;
	}

	public static ArrayList<String[]> extractThumbUrls(final String text) {
		final ArrayList<String[]> thumbs = new ArrayList<String[]>();
		// When no known host appears, URL extraction is skipped and an empty list is returned,
		// never null.
		if (!isTextContainsImageUrls(text) && !isTextContainsVideoUrls(text))
			return thumbs;
		for (String url : RegexHelper.extractUrl(text)) {
			// The tests run top to bottom and each match ends with continue, so a URL containing
			// several host strings takes only the first branch it matches.
			if (url.contains("twitgoo.com/")) {
				thumbs.add(new String[] { url, url + "/thumb" });
				continue;
			}
			if (url.contains("yfrog")) {
				thumbs.add(new String[] { url, url + ".th.jpg" });
				continue;
			}
			if (url.contains("twitpic.com/")) {
				final int lio = url.lastIndexOf("/");
				if (lio == -1)
					continue;
				thumbs.add(new String[] { url,
						"https://twitpic.com/show/mini" + url.substring(lio) });
				continue;
			}
			if (url.contains("tweetphoto.com") || url.contains("plixi.com")
					|| url.contains("lockerz.com/s/")) {
				thumbs.add(new String[] {
						url,
						"https://api.plixi.com/api/TPAPI.svc/imagefromurl?size=thumbnail&url="
								+ url });
				continue;
			}
			if (url.contains("twitvid.com")) {
				final int lio = url.lastIndexOf("/");
				if (lio == -1)
					continue;
				thumbs.add(new String[] { url,
						"https://images3.twitvid.com" + url.substring(lio)
								+ ".jpg" });
				continue;
			}
			if (isFlickr(url)) {
				// Unlike the other branches, the second element is the page URL with an "f" in
				// front of it, not a built thumbnail address.
				thumbs.add(new String[] { url, "f" + url });
				continue;
			}
			if (url.contains("instagr.am/p/") || url.contains("instagram.com")) {
				// The slash is appended first so that both media paths are well formed; neither
				// element of this pair is the original URL.
				if (!url.endsWith("/"))
					url += "/";
				final String url_l = url + "media/?size=l";
				final String url_t = url + "media/?size=t";
				thumbs.add(new String[] { url_l, url_t });
				continue;
			}
			if (url.contains("img.ly/")) {
				final int lio = url.lastIndexOf("/");
				if (lio == -1)
					continue;
				thumbs.add(new String[] { url,
						"https://img.ly/show/mini/" + url.substring(lio) });
				continue;
			}
			if (url.contains("youtube.com")) {
				// For youtube.com/watch?v=abcdefghijk, lio points at "v" and substring(lio + 2,
				// lio + 13) gives abcdefghijk; a shorter id fails the length check and is skipped.
				final int lio = url.lastIndexOf("v=");
				if (lio == -1)
					continue;
				// the video id is the 11 characters following "v="
				if (lio + 13 > url.length())
					continue;
				thumbs.add(new String[] { url,
						"https://i2.ytimg.com/vi/"
								+ url.substring(lio + 2, lio + 13)
								+ "/default.jpg" });
				continue;
			}
			if (url.contains("ow.ly/i/")) {
				final int lio = url.lastIndexOf("/");
				if (lio == -1)
					continue;
				thumbs.add(new String[] { url,
						"https://static.ow.ly/photos/thumb/"
								+ url.substring(lio + 1) + ".jpg" });
				continue;
			}
			if (url.contains("p.twimg.com") || url.contains("pbs.twimg.com")) {
				thumbs.add(new String[] { url, url + ":thumb" });
				continue;
			}
			if (url.contains("moby.to/")) {
				thumbs.add(new String[] { url, url + ":thumb" });
				continue;
			}
			if (url.contains("via.me/-")) {
				thumbs.add(new String[] { url, url + "/thumb/s150x150" });
				continue;
			}
			if (url.contains("imgur.com/")) {
				thumbs.add(new String[] { url, url + "s.jpg" });
				continue;
			}
			if (url.contains("campl.us/")) {
				thumbs.add(new String[] { url, url + ":120px" });
				continue;
			}
			if (url.contains("spic.kr/")) {
				final int lio = url.lastIndexOf("/");
				if (lio != -1)
					thumbs.add(new String[] { url,
							"https://spic.kr/show/thumb" + url.substring(lio) });
				continue;
			}
			if (url.contains("twitrpix.com/")) {
				final int lio = url.lastIndexOf("/");
				if (lio == -1)
					continue;
				thumbs.add(new String[] { url,
						"https://img.twitrpix.com/thumb"
								+ url.substring(lio) });
				continue;
			}
		}
		// The list holds one pair per recognised URL, in the order RegexHelper returned the URLs.
		return thumbs;
	}

}
