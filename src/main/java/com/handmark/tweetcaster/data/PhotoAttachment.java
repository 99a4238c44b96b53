package com.handmark.tweetcaster.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class  PhotoAttachment extends Attachment {

	private String caption = "";
	
	private Quality quality;

	public PhotoAttachment(Uri contentUri, Long id, ContentResolver rv) {
		super(contentUri, id, rv);
		// Picks the default from the longer side of the image. If the stream cannot be opened the
		// size stays 0, and 0 is below MEDIUM's 640, so ORIGINAL is chosen.
		quality = Quality.getDefaultQuality(getImageSize());
	}
	
	public PhotoAttachment(Uri contentUri, ContentResolver rv) {
		super(contentUri, rv);
		quality = Quality.getDefaultQuality(getImageSize());
	}

	@Override
	protected Cursor getCursorContainsIdAndName() {
		String[] proj = new String[] { ImageColumns._ID,
										ImageColumns.DISPLAY_NAME };
		return MediaStore.Images.Media.query(getContentResolver(),
				getUri(), proj);
	}

	@Override
	protected int getFieldByName(String name) throws IllegalArgumentException,
			SecurityException, IllegalAccessException, NoSuchFieldException 
	{
		// Reads a static int constant of MediaStore.Images.Thumbnails by name, so the receiver is
		// null. Unboxing fails if the named field is not an int.
		return (Integer) MediaStore.Images.Thumbnails.class.getField(name).get(null);
	}

	@Override
	protected Method getMethod(String name, Class<?>[] parameterTypes)
			throws SecurityException, NoSuchMethodException 
	{
		return MediaStore.Images.Thumbnails.class.getMethod(name, parameterTypes);
	}

	/** @return the caption of the photo */
	public String getCaption() {
		return caption;
	}

	/**
	 * Checks if the photo has no caption
	 * 
	 * @return true if no caption, false if there's a caption
	 */
	public boolean isCaptionEmpty() {
		// A null caption counts as empty, since setCaption accepts null.
		return (caption == null || caption.length() == 0);
	}

	/**
	 * Sets the caption for the photo.
	 * 
	 * @param caption
	 *            text to be added to the photo
	 */
	public void setCaption(final String caption) {
		this.caption = caption;
	}

	/** @return current selected photo's quality */
	public Quality getQuality() {
		return quality;
	}

	/**
	 * Sets new photo's quality before sending it
	 * 
	 * @param quality
	 *            the new quality
	 */
	public void setQuality(final Quality quality) {
		this.quality = quality;
	}
	
	public boolean resizeImageToFile(final File dest) {
		try (FileOutputStream out = new FileOutputStream(dest)) {
			// Resizing takes two passes. The power-of-two decode keeps the first bitmap small in
			// memory, and the second pass scales exactly to the quality size;
			// ORIGINAL keeps the decoded size.
			Bitmap bitmap = getSecondScaledBitmap(getFirstScaledBitmap());
			// JPEG at quality 90; the stream is closed on every path, and a failed compression is
			// reported as a failure.
			final boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			bitmap.recycle();
			out.flush();
			if (!compressed) {
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private int getImageSize() {
		int result = 0;
		try (InputStream stream = getContentResolver().openInputStream(getUri())) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(stream, null, o);
			
			// The longer side is used. Both bounds come from a bounds-only decode, so no pixels
			// are allocated.
			result = Math.max(o.outWidth, o.outHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result ;
	}
	
	// Decodes with the largest power-of-two sample size that keeps both sides at or above the target size
	private Bitmap getFirstScaledBitmap() throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream stream = getContentResolver().openInputStream(getUri())) {
			BitmapFactory.decodeStream(stream, null, o);
		}

		// Example with a 4000x3000 image and a target of 640: halving gives 2000x1500 (scale 2),
		// then 1000x750 (scale 4). The next halving would give 500, which is under 640, so it
		// stops at scale 4.
		int scale = 1;

		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		while (quality != Quality.ORIGINAL) {
			if (width_tmp / 2 < quality.getSize()
					|| height_tmp / 2 < quality.getSize()) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		// The stream is reopened because the bounds-only decode above already consumed the first
		// one.
		try (InputStream stream = getContentResolver().openInputStream(getUri())) {
			return BitmapFactory.decodeStream(stream, null, o2);
		}
	}

	private Bitmap getSecondScaledBitmap(final Bitmap firstBitmap) {
		if (quality == Quality.ORIGINAL) {
			return firstBitmap;
		}
		int bitmapSize = Math.max(firstBitmap.getHeight(), firstBitmap.getWidth());
		// The longer side becomes exactly the quality size and the aspect ratio is kept. Example:
		// 1000x750 at 640 gives 1000 as the divisor and a result of 640x480.
		int newWidth = firstBitmap.getWidth() * quality.getSize() / bitmapSize;
		int newHeight = firstBitmap.getHeight() * quality.getSize() / bitmapSize;
		return Bitmap.createScaledBitmap(firstBitmap, newWidth, newHeight, true);
	};

	@Override
	public boolean equals(final Object o) {
		try {
			// Any object that is not a PhotoAttachment fails this cast and is reported as unequal.
			// Qualities are enum constants, so identity comparison is enough.
			final PhotoAttachment att = (PhotoAttachment) o;
			return super.equals(o) && (att.caption == null ? caption == null : att.caption.equals(caption))
					&& att.quality == quality;
		} catch (ClassCastException e) {
			return false;
		}
	}
}
