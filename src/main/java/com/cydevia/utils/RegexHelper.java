/*
 * Collects every match of a regex, or of Android's web URL pattern, from a string into a list.
 */
package com.cydevia.utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {
	
	public static ArrayList<String> extractUrl(String source){
		return extractPattern(source, android.util.Patterns.WEB_URL, 0);
	}
	
	public static ArrayList<String> extractPattern(String source, Pattern p){
		return extractPattern(source, p, 0);
	}
	
	public static ArrayList<String> extractPattern(String source, Pattern p, int group_number){
		
		ArrayList<String> list = new ArrayList<String>();
		if(source == null) return list;
		Matcher m = p.matcher(source);
		// Each find resumes after the previous match, so matches never overlap; a null source
		// gives an empty list.
		while(m.find()){
			list.add(m.group(group_number));
		}
		
		return list;
	}
	

}
