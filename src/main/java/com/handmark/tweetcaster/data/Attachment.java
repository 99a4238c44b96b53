/*
 * Wraps a content URI for an item that has a display name and possibly a thumbnail. Subclasses
 * supply the query cursor and, through reflection, a getThumbnail method with the signature
 * (ContentResolver, long, int, Options) plus an int MINI_KIND value. The constructor looks both up
 * once and marks thumbnails unsupported if either lookup fails. getThumbnail reads the item's id
 * from the cursor the first time, keeps it, and invokes the resolved method with that id and the
 * mini kind.
 */
package com.handmark.tweetcaster.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore.Images;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Attachment
{
    private static final Class<?>[] SIGNATURE_GET_THUMBNAIL = 
    	{ContentResolver.class, long.class, int.class, BitmapFactory.Options.class};
    private static final String METHOD_NAME_GET_THUMBNAIL = "getThumbnail";
    private static final String FILD_NAME_MINI_KIND = "MINI_KIND";
    private Uri uri;
    private ContentResolver resolver;
    /**
     * Reused on every thumbnail call and filled in the order of SIGNATURE_GET_THUMBNAIL.
     */
    private Object[] getThumbnailArgs = new Object[4];
    private Method getThumbnail;
    /**
     * Stays -1 unless the MINI_KIND lookup succeeds.
     */
    private int miniKind = -1;
    private boolean thumbnailSupported;
    /**
     * Content id; set by the second constructor or read from the cursor on the first thumbnail
     * load.
     */
    private Long id;
    
    public Attachment(Uri uri, ContentResolver resolver)
    {
        this.thumbnailSupported = false;
        this.uri = uri;
        this.resolver = resolver;
        // Any lookup failure is swallowed and leaves thumbnailSupported false; it becomes true
        // only after both lookups succeed.
        try
        {
            this.getThumbnail = getMethod(METHOD_NAME_GET_THUMBNAIL, 
            		SIGNATURE_GET_THUMBNAIL);
            this.miniKind = getFieldByName(FILD_NAME_MINI_KIND);
            this.thumbnailSupported = true;
        }
        catch (NoSuchMethodException e) {}
        catch (IllegalArgumentException e) {}
        catch (SecurityException e) {}
        catch (IllegalAccessException e) {}
        catch (NoSuchFieldException e) {} 
        catch (ClassNotFoundException e) {}
    }
    
    public Attachment(Uri uri,  Long id, ContentResolver resolver)
    {
        this(uri, resolver);
        this.id = id;
    }
    
    public Uri getUri()
    {
        return uri;
    }

    protected ContentResolver getContentResolver() {
        return resolver;
    }
    
    public boolean isThumbnailsSupported()
    {
        return thumbnailSupported;
    }
    
    /**
     * Reads DISPLAY_NAME from the first row. A null or empty cursor throws FileNotFoundException,
     * and the cursor is closed on every path.
     */
    public String getName() throws FileNotFoundException
    {
        Cursor cursor = getCursorContainsIdAndName();
        try
        {
            if (cursor != null && cursor.getCount() != 0)
            {
            	int column_index = cursor.getColumnIndexOrThrow(
            		Images.ImageColumns.DISPLAY_NAME);
            	cursor.moveToFirst();
            	return cursor.getString(column_index);
            }
            else throw new FileNotFoundException();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
    }
    
    public Bitmap getThumbnail() throws FileNotFoundException, 
    		ThumbnailsNotSupportedException
    {
    	// Checked first, so no query runs when the lookups failed.
    	if (!thumbnailSupported) throw new ThumbnailsNotSupportedException();
    	
        Cursor cursor = null;
        try
        {
            // cursor == NULL mean that we know Attachment id, 
            // and we can use it to load thumbnail quickly
            if (id == null)
            {
            	cursor = getCursorContainsIdAndName();
            	// A cursor with rows falls through; a null or empty cursor means there is no item
            	// for this URI.
            	if (cursor != null && cursor.getCount() != 0) {}
                else throw new FileNotFoundException();
            }
            
            // preparing arguments for getThumbnail method:
            // getThumbnail (ContentResolver cr, long origId, int kind, Options options)
            getThumbnailArgs[0] = resolver;
            getThumbnailArgs[2] = miniKind;
            getThumbnailArgs[3] = null;
            // note, this assignment depend on previous "if" operator
            if (id == null)
            {
                int id_column_index = cursor.getColumnIndexOrThrow(BaseColumns._ID);
                cursor.moveToFirst();
                // Kept in the field, so later calls skip the query.
                id = cursor.getLong(id_column_index);
                getThumbnailArgs[1] = id.longValue();
            }
            else
                getThumbnailArgs[1] = id.longValue();
            // now we can load thumbnail
            Bitmap result;
            // Failures inside the invoked method and access errors are reported as
            // ThumbnailsNotSupportedException. A null bitmap means there is no thumbnail and
            // becomes FileNotFoundException.
            try { result = (Bitmap)getThumbnail.invoke(this, getThumbnailArgs); }
            catch (InvocationTargetException e) { throw new ThumbnailsNotSupportedException(); }
            catch (IllegalAccessException e) { throw new ThumbnailsNotSupportedException(); }
            if (result == null) throw new FileNotFoundException();
            return result;
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
    }
    
    @Override
    public boolean equals(Object o)
    {
    	boolean result = false;
    	try
    	{
            // Two attachments are equal when their URIs are equal; any object that is not an
            // Attachment gives false through the caught cast exception.
            Attachment att = (Attachment)o;
            result = att.uri.equals(uri);
    	}
    	catch (ClassCastException e) { result = false; }
        return result;
    }
    
    
    
    
    /**
     * Return Method instance, that we will use to load thumbnail
     * @param name metod name
     * @param parameterTypes method parameters (signature)
     */
    protected abstract Method getMethod(String name, Class<?>[] parameterTypes) 
    throws SecurityException, NoSuchMethodException, ClassNotFoundException;
    
    /**
     * @return Cursor, contains id and name for current Attachment
     */
    protected abstract Cursor getCursorContainsIdAndName();
    
    /**
     * Load value of field by field name
     * @param name filed name
     * @return value of field
     */
    protected abstract int getFieldByName(String name) 
    throws IllegalArgumentException, SecurityException, IllegalAccessException,
            NoSuchFieldException, ClassNotFoundException;
}
