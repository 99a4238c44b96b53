/*
 * Finds links to known image and video hosts inside a text and turns each one into a pair of a
 * link and a thumbnail address. The contains checks act as a cheap filter. extractThumbUrls splits
 * the text into URLs with RegexHelper.extractUrl only when one of the host markers is present. It
 * then runs each URL through an ordered chain of host tests, and the first match decides how the
 * thumbnail is built. The only shared state is the precompiled Flickr pattern, so the static
 * methods need no setup or call order.
 */
package com.handmark.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThumbHelper {

	/**
	 * Matches a Flickr photo page path: a user segment, then a numeric photo id that ends at a
	 * slash or at the end of the input.
	 */
	private static final String rFlickr = "flickr.com/photos/.[^/]+/[0,1,2,3,4,5,6,7,8,9]+(/|$)";
	private static final Pattern pFlickr = Pattern.compile(rFlickr);

	/**
	 * These are substring tests only, with no URL parsing, so a marker anywhere counts: a bare
	 * word "yfrog" with no link still returns true.
	 */
	public static boolean isTextContainsImageUrls(String text) {
		return text.contains("yfrog") || text.contains("twitpic.com/") ||
				text.contains("tweetphoto.com/") || text.contains("twitgoo.com/") ||
				text.contains("plixi.com/") || text.contains("lockerz.com/s/") ||
				text.contains("instagr.am/p/") || text.contains("instagram.com") ||
				isFlickr(text) || text.contains("img.ly/") || text.contains("ow.ly/i/")
				 || text.contains("p.twimg.com/") || text.contains("pbs.twimg.com/")
				 || text.contains("moby.to/") || text.contains("via.me/-")
				 || text.contains("imgur.com/")
				 || text.contains("campl.us/") || text.contains("spic.kr/")
				 || text.contains("twitrpix.com/");
	}
	
	public static boolean isTextContainsVideoUrls(String text) {
		return text.contains("twitvid.com") || text.contains("youtube.com") || text.contains("youtu.be");
	}
	
	/**
	 * Short flic.kr links are accepted by substring alone. Full flickr.com links must also match
	 * the pattern, so flickr.com/photos/name/ without a numeric id gives false.
	 */
	public static boolean isFlickr(String text) {
		boolean res = false;
		if(text.contains("flic.kr/p/"))
			res = true;
		else if(text.contains("flickr.com/"))
		{
			Matcher m = pFlickr.matcher(text);
			res = m.find();	
		}
		
		return res;
	}
	
	/**
	 * Returns {link, thumbnail} pairs. The list is empty when no marker is found or when no URL
	 * reaches a branch that adds. Branch order matters: a URL containing both "yfrog" and
	 * "twitpic.com/" takes the yfrog branch.
	 */
	public static ArrayList<String[]> extractThumbUrls(String text) {
		ArrayList<String[]> is_urls = new ArrayList<String[]>();
		if(isTextContainsImageUrls(text) || isTextContainsVideoUrls(text))
		{
			ArrayList<String> urls = RegexHelper.extractUrl(text);
			for(String url:urls)
			{
				if(url.contains("twitgoo.com/"))
				{
					String thumb_url = url + "/thumb";
					is_urls.add(new String[]{url, thumb_url});
				}
				else if(url.contains("yfrog"))
				{
					String thumb_url = url + ".th.jpg";
					is_urls.add(new String[]{url, thumb_url});
				}
				else if(url.contains("twitpic.com/"))
				{
					int last_slash = url.lastIndexOf("/");
					if(last_slash != -1)
					{
						String thumb_url = "http://twitpic.com/show/mini" + url.substring(last_slash);
						is_urls.add(new String[]{url, thumb_url});
					}							
				}
				else if(url.contains("tweetphoto.com") || url.contains("plixi.com") || url.contains("lockerz.com/s/"))
				{
					String thumb_url = "http://api.plixi.com/api/TPAPI.svc/imagefromurl?size=thumbnail&url=" + url;
					is_urls.add(new String[]{url, thumb_url});
				}
				else if(url.contains("twitvid.com"))
				{
					int last_slash = url.lastIndexOf("/");
					if(last_slash != -1)
					{
						String thumb_url = "http://images3.twitvid.com" + url.substring(last_slash) + ".jpg";
						is_urls.add(new String[]{url, thumb_url});
					}					
				}
				else if(isFlickr(url))
				{
					// The thumbnail entry is the link itself prefixed with "f".
					String thumb_url = "f" + url;
					is_urls.add(new String[]{url, thumb_url});
				}
				else if(url.contains("instagr.am/p/") || url.contains("instagram.com"))
				{
					// Adding a missing trailing slash gives both addresses exactly one slash
					// before "media".
					if(!url.endsWith("/"))
					{
						url += "/";
					}
					String thumb_url = url + "media/?size=t";
					String cat_url = url + "media/?size=l";
					// The first element here is the large media address built from the link, not
					// the link as found in the text.
					is_urls.add(new String[]{cat_url, thumb_url});
				}
				else if(url.contains("img.ly/"))
				{
					int last_slash = url.lastIndexOf("/");
					if(last_slash != -1)
					{
						String thumb_url = "http://img.ly/show/mini/" + url.substring(last_slash);
						is_urls.add(new String[]{url, thumb_url});
					}							
				}
				else if(url.contains("youtube.com"))
				{
					// Uses the last "v=". If it sits at index 20, the URL must be at least 33
					// characters long, and the id is taken from index 22 up to 33.
					int last_slash = url.lastIndexOf("v=");
						if(last_slash != -1)
						{
							String thumb_url = "http://i2.ytimg.com/vi/";
							// the video id is the 11 characters following "v="
							if(last_slash+13<=url.length())
							{
								String vid_id = url.substring(last_slash+2, last_slash+2+11);
								thumb_url += vid_id + "/default.jpg";
								is_urls.add(new String[]{url, thumb_url});
							}
						}											
				}
				else if(url.contains("ow.ly/i/"))
				{
					int last_slash = url.lastIndexOf("/");
					if(last_slash != -1)
					{
						String thumb_url = "http://static.ow.ly/photos/thumb/" + url.substring(last_slash + 1) +".jpg";
						is_urls.add(new String[]{url, thumb_url});
					}							
				}
				else if(url.contains("p.twimg.com") || url.contains("pbs.twimg.com"))
				{
					// The thumbnail is the media URL itself with a size suffix appended.
					is_urls.add(new String[]{url, url + ":thumb"});
				}
				else if(url.contains("moby.to/"))
				{
					is_urls.add(new String[]{url, url + ":thumb"});
				}
				else if(url.contains("via.me/-"))
				{
					is_urls.add(new String[]{url, url + "/thumb/s150x150"});
				}
				else if(url.contains("imgur.com/"))
				{
					is_urls.add(new String[]{url, url + "s.jpg"});
				}
                else if(url.contains("campl.us/"))
                {
                	is_urls.add(new String[]{url, url + ":120px"});
                }
                else if(url.contains("spic.kr/"))
                {
                	int last_slash = url.lastIndexOf("/");
                	if(last_slash != -1)
                	{
                		is_urls.add(new String[]{url, "http://spic.kr/show/thumb" + url.substring(last_slash)});
                	}	                		
                }
                else if(url.contains("twitrpix.com/"))
                {
                	int last_slash = url.lastIndexOf("/");
                	if(last_slash != -1)
                	{
                		is_urls.add(new String[]{url, "http://img.twitrpix.com/thumb" + url.substring(last_slash)});
                	}  
                }
			}
		}
		return is_urls;
	}
}
