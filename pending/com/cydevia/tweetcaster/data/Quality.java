package com.cydevia.tweetcaster.data;

import com.cysario.sclib.R;

import java.util.ArrayList;

/**
 * It is an enumeration that contains all
 * possible qualities of photo.
 */
public enum Quality {
	
	LOW(600, R.string.quality_low),
	MEDIUM(640, R.string.quality_medium),
	HIGH(720, R.string.quality_high),
	VERY_HIGH(1280, R.string.quality_very_high),
	MAXIMUM(2048, R.string.quality_maximum),
	/**
	 * With -1, ORIGINAL compares below every real image size.
	 */
	ORIGINAL(-1, R.string.quality_original);
	
	private final int size;
	private final int labelStringId;
	
	private Quality(int size, int labelStringID) {
		this.size = size;
		this.labelStringId = labelStringID;
	}
	
	public int getSize() {
		return size;
	}
	
	public int getlabelStringID() {
		return labelStringId;
	}
	
	/**
	 * Returns all qualities that have size less than the given image size.
	 * @param imageSize - is a given image size in pixels.
	 * @return all qualities that have size less than the given image size.
	 */
	public static ArrayList<Quality> getAvailableQualityArray(int imageSize) {
		ArrayList<Quality> result = new ArrayList<Quality>();
		for(Quality q : values()) {
			// Strictly less: a 640px image offers LOW but not MEDIUM, and ORIGINAL is offered for
			// any non-negative size. Results keep declaration order.
			if(q.getSize() < imageSize) {
				result.add(q);
			}
		}
		return result;
	}
	
	/**
	 * Returns the medium quality if size of image is not smaller than it,
	 * otherwise returns original quality.
	 * @param imageSize - size of image for which default quality is returning.
	 * @return the medium quality if size of image is not smaller than it,
	 * otherwise returns original quality. 
	 */
	public static Quality getDefaultQuality(int imageSize) {
		// 639 gives ORIGINAL, 640 gives MEDIUM.
		return imageSize < MEDIUM.getSize() ? ORIGINAL : MEDIUM;
	}

}
