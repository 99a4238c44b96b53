package com.yahoo.gemini.ads.utils;

import com.yahoo.gemini.ads.YAd;
import com.yahoo.gemini.ads.YGeminiAdPolicy;

import java.util.ArrayList;

/**
 * Tuple is an utility class that pairs a YGeminiAdPolicy with a list
 * of ads.
 * 
 */
public class Tuple {
	
    public YGeminiAdPolicy policy; 
    /**
     * The list is stored by reference, so later changes by the caller show through.
     */
    public ArrayList<YAd> ads; 
    
    /**
     * Constructor for tuple holding policy and ads.
     * @param newpolicy the ad policy
     * @param newAds the list of ads
     */
    public Tuple(YGeminiAdPolicy newpolicy, ArrayList<YAd> newAds){
    	policy = newpolicy;
    	ads = newAds;
    }
}
