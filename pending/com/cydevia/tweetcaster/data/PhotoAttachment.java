/*
 * Represents an image picked from a content URI as a photo to send, with a caption and a target
 * quality. The default quality comes from a bounds-only decode of the image's longest side.
 * `resizeImageToFile` writes the image as a JPEG in two passes. First, `getFirstScaledBitmap`
 * subsamples by a power of two while decoding. Then `getSecondScaledBitmap` scales exactly to the
 * quality size. The overrides give the base class a MediaStore image cursor and reflective access
 * to `MediaStore.Images.Thumbnails` fields and methods.
 */
package com.cydevia.tweetcaster.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * This class has responsibility for representing photo
 * which player is going to send.
 */
public class PhotoAttachment extends Attachment {

	private String caption = "";
	private Quality quality;

	public PhotoAttachment(Uri uri, Long id, ContentResolver resolver) {
		super(uri, id, resolver);
		// An image whose longest side is under 640 px (or 0 when it can't be opened) starts at
		// ORIGINAL; anything larger starts at MEDIUM.
		quality = Quality.getDefaultQuality(getImageSize());
	}

	public PhotoAttachment(Uri uri, ContentResolver resolver) {
		super(uri, resolver);
		quality = Quality.getDefaultQuality(getImageSize());
	}

	@Override
	protected Cursor getCursorContainsIdAndName() {
		// The cursor holds only the `_ID` and `DISPLAY_NAME` columns for this one URI.
		return MediaStore.Images.Media.query(
                getContentResolver(),
                getUri(),
                new String[] {
					MediaStore.Files.FileColumns._ID,
                	MediaStore.Files.FileColumns.DISPLAY_NAME
				}
        );
	}
	@Override
	protected int getFieldByName(String name)
		throws IllegalArgumentException,
			SecurityException,
			IllegalAccessException,
			NoSuchFieldException {
		// Reads a static field by name, so `get(null)` needs no instance; a field that isn't an
		// Integer raises ClassCastException.
		return ((Integer)(MediaStore.Images.Thumbnails.class.getField(name)).get(null))
				.intValue();
	}

	@Override
	protected Method getMethod(String name, Class<?>[] parameterTypes)
		throws SecurityException,
			NoSuchMethodException {
		// Only public methods of `Thumbnails` can be found this way, since `getMethod` searches
		// public members.
		return MediaStore.Images.Thumbnails.class.getMethod(name, parameterTypes);
	}

	public String getCaption() {
		return this.caption;
	}

	public boolean isCaptionEmpty() {
		// Null and "" both count as empty.
		return (this.caption == null) || (this.caption.length() == 0);
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Quality getQuality() {
		return quality;
	}

	public void setQuality(Quality quality) {
		this.quality = quality;
	}

	/**
	 * Returns true only if JPEG compression succeeded; any Throwable, including a failed open,
	 * decode or out-of-memory error, is printed and yields false.
	 */
	public boolean resizeImageToFile(File f) {
		boolean res = false;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			
			// Decoding is subsampled first to limit memory, then resized exactly so the longest
			// side equals the quality size. ORIGINAL keeps the decoded size.
			Bitmap d = getFirstScaledBitmap();
			Bitmap b = getSecondScaledBitmap(d);
			// Writes JPEG at quality 90 regardless of the chosen Quality; Quality only controls
			// pixel dimensions.
			boolean compressed = b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			b.recycle();

			out.flush();
			// Closing here lets a close failure reach the catch and leave the result false;
			// `closeQuietly` in finally covers the exception paths.
			out.close();
			res = compressed;
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			closeQuietly(out);
		}
		return res;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes bounds only, so no pixel memory is allocated; the result is 0 when the URI can't be
	 * opened.
	 */
	private int getImageSize() {
		int size = 0;
		try {
			InputStream str = 
				getContentResolver().openInputStream(getUri());
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeStream(str, null, opts);
			} finally {
				closeQuietly(str);
			}
			size = Math.max(opts.outWidth, opts.outHeight);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return size;
	}

	private Bitmap getFirstScaledBitmap() throws FileNotFoundException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		
		InputStream str = 
			getContentResolver().openInputStream(getUri());
		try {
			android.graphics.BitmapFactory.decodeStream(str, null, opts);
		} finally {
			closeQuietly(str);
		}

		// largest power-of-two sample size that keeps both sides at least the quality size; 1 for
		// ORIGINAL, whose size is -1
		int s = 1;
		// Worked case: 3000x2000 at MEDIUM (640): 1500 and 1000 both ≥640, so s=2. Next, 750 ≥640
		// but 500 <640, so the loop stops and the image decodes at about 1500x1000.
		for(int w = opts.outWidth,
				h = opts.outHeight; quality != Quality.ORIGINAL && (w/2 >= quality.getSize()) && (h/2 >= quality.getSize()); s *= 2) {
			w /= 2;
			h /= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = s;

		// A second stream is opened because the bounds pass has already consumed and closed the
		// first one.
		InputStream str2 = 
			getContentResolver().openInputStream(getUri());

		try {
			return android.graphics.BitmapFactory.decodeStream(str2, null, opts);
		} finally {
			closeQuietly(str2);
		}
	}

	private Bitmap getSecondScaledBitmap(Bitmap input) {
		if (quality == Quality.ORIGINAL) {
			return input;
		}
		// Multiplying before dividing keeps precision. For 1500x1000 at 640: width
		// 1500*640/1500=640, height 1000*640/1500=426 after integer truncation.
		int size = Math.max(input.getHeight(), input.getWidth());
		return Bitmap.createScaledBitmap(input,
				input.getWidth()*quality.getSize()/size,
				input.getHeight()*quality.getSize()/size,
				true);
	}
	
	@Override
	public boolean equals(Object other){
		// A non-PhotoAttachment argument fails the cast and leaves the result false. Captions are
		// compared null-safely, and quality is compared by enum identity.
		boolean result = false;
		try {
		    PhotoAttachment pa = (PhotoAttachment) other;
		    result = super.equals(other)
		        && (pa.caption == null ? this.caption == null : pa.caption.equals(this.caption))
		        && pa.quality == this.quality;
		} catch (ClassCastException e) {
		  //other is not instance of PhotoAttachment class
		}
		return result;
	}

}
