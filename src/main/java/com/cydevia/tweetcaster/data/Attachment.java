/*
 * Represents a content URI attachment that can report its display name and build a thumbnail
 * through reflection. At construction the subclass is asked for a getThumbnail method taking a
 * resolver, id, kind and bitmap options, and for the int value of a field named MINI_KIND;
 * thumbnails are enabled only if both lookups succeed. getName and getThumbnail read from a cursor
 * the subclass supplies, and the media id is taken from it once and then cached. Two attachments
 * are equal when their URIs are equal.
 */
package com.cydevia.tweetcaster.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Attachment {
	
	private static final String FILD_NAME_MINI_KIND = "MINI_KIND";
	/**
	 * Order matches the argument array built in getThumbnail: resolver, id, kind, options.
	 */
	private static final Class<?>[] SIGNATURE_GET_THUMBNAIL = {
		ContentResolver.class, long.class, int.class, BitmapFactory.Options.class
	};
	private static final String METHOD_NAME_GET_THUMBNAIL = "getThumbnail";
	
	private boolean thumbnailSupported;
	private int miniKind;
	private ContentResolver resolver;
	private Method getThumbnail;
	private Object[] getThumbnailArgs;
	private Uri uri;
	private Long id;
	
	/**
	 * Passing the id up front lets getThumbnail skip the cursor query.
	 */
	public Attachment(Uri uri, Long id, ContentResolver resolver) {
		this(uri, resolver);
		
		this.id = id;
	}

	/**
	 * If we can get MINI_KIND, method getThumbnail we will turn on 
	 * thumbnail supports.
	 * @param uri of the attachment
	 * @param resolver of the attachment
	 */
	public Attachment(Uri uri, ContentResolver resolver) {
		// These defaults stay in place if either lookup throws, since thumbnailSupported becomes
		// true only after both succeed.
		thumbnailSupported = false;
		miniKind = -1;
		// Reused across calls; its four slots are refilled in getThumbnail before each invoke.
		getThumbnailArgs = new Object[4];
		this.uri = uri;
		this.resolver = resolver;
		try {
			getThumbnail = getMethod(METHOD_NAME_GET_THUMBNAIL, SIGNATURE_GET_THUMBNAIL);
			miniKind = getFieldByName(FILD_NAME_MINI_KIND);
			
			thumbnailSupported = true;
		} catch (NoSuchMethodException e) {
		} catch (IllegalArgumentException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (NoSuchFieldException e) {
		} catch (ClassNotFoundException e) {
		}
	}
	/**
	 * @return attachment's Uri
	 */
	public Uri getUri() {
		return uri;
	}
	protected ContentResolver getContentResolver() {
		return resolver;
	}
	
	public boolean isThumbnailsSupported() {
		return thumbnailSupported;
	}
	
	/**
	 * @return name of this attachment
	 */
	public String getName() throws FileNotFoundException{
		Cursor cursor = getCursorContainsIdAndName();
		try {
			// A null or empty cursor becomes FileNotFoundException; the finally block closes the
			// cursor on every path, including this throw.
			if (cursor == null || cursor.getCount() == 0) 
				throw new FileNotFoundException();
			// Reads the display name from the first row; getColumnIndexOrThrow throws
			// IllegalArgumentException if the column is absent.
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
			
			cursor.moveToFirst();
			return cursor.getString(columnIndex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * @return thumbnail for this uri. Throws 
	 * {@link FileNotFoundException} if file haven't been found or no 
	 * thumbnail could be made, {@link ThumbnailsNotSupportedException} if
	 * thumbnails are not supported.
	 */
	public Bitmap getThumbnail() throws FileNotFoundException, ThumbnailsNotSupportedException {
		if (!thumbnailSupported) 
			throw new ThumbnailsNotSupportedException();
		Cursor cursor = null;
		try {
			// The cursor is queried only while the id is still unknown.
			if (id == null) {
				cursor = getCursorContainsIdAndName();
				if (cursor == null || cursor.getCount() == 0) 
					throw new FileNotFoundException();
			}
			getThumbnailArgs[0] = resolver;
			getThumbnailArgs[2] = miniKind;
			getThumbnailArgs[3] = null;
			if (id == null) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
				cursor.moveToFirst();
				// Cached in the field, so later calls pass it straight in without querying.
				id = cursor.getLong(columnIndex);
				getThumbnailArgs[1] = id;
			} else {
				getThumbnailArgs[1] = id;
			}
			
			Bitmap bitmap = null;
			try {
	            // Passes this as the receiver; reflection failures, including exceptions thrown
	            // inside the called method, are reported as ThumbnailsNotSupportedException.
	            bitmap = (Bitmap) getThumbnail.invoke(this, getThumbnailArgs);
	        } catch (InvocationTargetException e1) {
	        	throw new ThumbnailsNotSupportedException();
	        } catch (IllegalAccessException e1) {
	        	throw new ThumbnailsNotSupportedException();
	        }
			
			// A null result means no thumbnail could be made for this id, reported as
			// FileNotFoundException.
			if (bitmap == null) 
				throw new FileNotFoundException();
			return bitmap;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Get cursor contains "id" and "name" and related infos
	 */
	protected abstract Cursor getCursorContainsIdAndName();
	
	/**
	 * Get method by it's name
	 */
	protected abstract Method getMethod(String name,
			Class<?>[] signature) throws SecurityException, NoSuchMethodException, ClassNotFoundException;
	
	/**
	 * Get field value by it's name
	 */
	protected abstract int getFieldByName(String name) 
			throws IllegalArgumentException, SecurityException, IllegalAccessException, NoSuchFieldException, ClassNotFoundException;
	
	@Override
	public boolean equals(Object o) {
		try {
			Attachment a = (Attachment) o;
			return a.getUri().equals(uri);
		} catch (ClassCastException e) {
			return false;
		}
	}
}
