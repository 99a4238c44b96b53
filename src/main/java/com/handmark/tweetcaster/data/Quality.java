/*
 * Lists the photo resize targets, each pairing a longest-side pixel size with a label string
 * resource, and picks which targets suit an image of a given longest side.
 */
package com.handmark.tweetcaster.data;

import com.cysario.sclib.R;

import java.util.ArrayList;

public enum Quality {
	LOW (600, R.string.quality_low), 
	MEDIUM(640, R.string.quality_medium),
	HIGH(720, R.string.quality_high),
	VERY_HIGH(1280, R.string.quality_very_high),
	MAXIMUM(2048, R.string.quality_maximum),
	/**
	 * Size -1 means no resize, and getFirstScaledBitmap and getSecondScaledBitmap check for this
	 * constant instead of using the size.
	 */
	ORIGINAL(-1, R.string.quality_original);
	
	private final int size;
	private final int labelStringId;
	
	private Quality(int size, int labelStringID) {
		this.size = size;
		this.labelStringId = labelStringID;
	}
	
	public int getSize(){
		return size;
	}
	
	public int getlabelStringID() {
		return labelStringId;
	}

	public static ArrayList<Quality> getAvailableQualityArray(int imageSize) {
		ArrayList<Quality> result = new ArrayList<Quality>();
		for (Quality quality : Quality.values()) {
			// The comparison is strict, so a target equal to the image size is left out; for
			// imageSize 700 the result is LOW, MEDIUM and ORIGINAL, and ORIGINAL is included for
			// any imageSize of zero or more.
			if (quality.getSize() < imageSize) {
				result.add(quality);
			}
		}
		return result;
	}

	public static Quality getDefaultQuality(int imageSize) {
		// For example, 500 gives ORIGINAL, and 640 or 4000 give MEDIUM.
		return imageSize < MEDIUM.getSize() ? ORIGINAL : MEDIUM;
	}
}
