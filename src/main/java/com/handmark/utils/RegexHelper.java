/*
 * Collects every match of a regular expression in a string: the whole match by default, or a
 * chosen capture group. extractUrl applies Android's Patterns.WEB_URL.
 */
package com.handmark.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.util.Patterns;

public class RegexHelper 
{
	public static ArrayList<String> extractUrl(String html)
	{
		return extractPattern(html, Patterns.WEB_URL);
	}



	public static ArrayList<String> extractPattern(String html, Pattern p)
	{
		return extractPattern(html, p, 0);
	}

	public static ArrayList<String> extractPattern(String html, Pattern p, int group_number)
	{
		ArrayList<String> urls = new ArrayList<String>();
		// A null input gives an empty list rather than an exception.
		if(html == null)
			return urls;

		Matcher m = p.matcher(html);
		// Matches are returned in order of appearance, and duplicates are kept.
		while(m.find())
			urls.add(m.group(group_number));
		return urls;
	}
}
