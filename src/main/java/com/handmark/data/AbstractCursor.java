/*
 * Base for in-memory cursors whose rows are SportsObject entries in mCursorItems rather than
 * database columns. It implements the Cursor navigation methods by tracking an index and the
 * object at that index. Column getters return fixed defaults (0, null or -1), and observer and
 * requery methods do nothing. Subclasses fill mCursorItems and read mRowItem, optionally reacting
 * through onRowChanged. csLock guards the list, the position and the closed flag.
 */
package com.handmark.data;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

public abstract class AbstractCursor implements Cursor
{

	/**
	 * Rows of the cursor; subclasses populate it, and every navigation method indexes into it.
	 */
	protected ArrayList<SportsObject> mCursorItems = new ArrayList<SportsObject>();
	/**
	 * Object at mPosition after the last successful move; a failed move leaves it as it was, and
	 * close clears it.
	 */
	protected Object mRowItem = null;
	protected boolean mClosed = false;
	/**
	 * Starts at -1 (before the first row); the move methods here only ever set it to an index from
	 * 0 to size()-1.
	 */
	protected int mPosition= -1;
	/**
	 * Held by every position and count method, so onRowChanged also runs while it is held.
	 */
	protected final Object csLock = new Object();
	/**
	 * Hook called after each successful move, once mPosition and mRowItem already point at the new
	 * row.
	 */
	protected void onRowChanged() {};

	/**
	 * Empties the rows and drops the current item but leaves mPosition as it was, so getCount
	 * reports 0 afterwards.
	 */
	public void close()
	{
		synchronized(csLock)
		{
			mCursorItems.clear();
			mRowItem = null;
			mClosed = true;
		}
	}


	public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer)
	{		
	}


	public void deactivate()
	{
	}


	public byte[] getBlob(int columnIndex)
	{
		return null;
	}


	public int getColumnCount()
	{
		return 0;
	}


	public int getColumnIndex(String columnName)
	{
		return -1;
	}


	/**
	 * Always throws because the cursor exposes no columns; getColumnIndex likewise answers -1 for
	 * every name.
	 */
	public int getColumnIndexOrThrow(String columnName)
	throws java.lang.IllegalArgumentException
	{
		throw new IllegalArgumentException();
	}


	public String getColumnName(int columnIndex)
	{
		return null;
	}


	public String[] getColumnNames()
	{
		return null;
	}


	public int getCount()
	{
		synchronized(csLock)
		{

			return mCursorItems.size();
		}
	}


	public double getDouble(int columnIndex)
	{
		return 0;
	}


	public Bundle getExtras()
	{
		return null;
	}


	public float getFloat(int columnIndex)
	{
		return 0;
	}


	public int getInt(int columnIndex)
	{
		return 0;
	}


	public long getLong(int columnIndex)
	{
		return 0;
	}


	public int getPosition()
	{
		synchronized(csLock)
		{

			return mPosition;
		}
	}


	public short getShort(int columnIndex)
	{
		return 0;
	}


	public String getString(int columnIndex)
	{	
		return null;
	}


	public boolean getWantsAllOnMoveCalls()
	{
		return false;
	}


	public abstract AbstractCursor cloneCursor();


	public boolean isAfterLast()
	{
		synchronized(csLock)
		{

			return  mPosition == mCursorItems.size();
		}
	}


	public boolean isBeforeFirst()
	{
		synchronized(csLock)
		{

			return mPosition == -1;
		}
	}


	public boolean isClosed() 
	{
		synchronized(csLock)
		{

			return mClosed;
		}
	}


	public boolean isFirst()
	{
		synchronized(csLock)
		{		
			return mPosition == 0;
		}
	}


	public boolean isLast()
	{
		synchronized(csLock)
		{

			return mPosition == mCursorItems.size() - 1;
		}
	}


	/**
	 * Depends on getString, which returns null here, so every column reads as null unless a
	 * subclass overrides getString.
	 */
	public boolean isNull(int columnIndex)
	{
		return getString(columnIndex) == null;
	}


	/**
	 * Relative move: from position 2 an offset of -3 gives -1, which is rejected, so the position
	 * and row item stay unchanged and false is returned.
	 */
	public boolean move(int offset)
	{
		synchronized(csLock)
		{

			int newPos = mPosition + offset;
			if ((newPos >= 0) && ( newPos < mCursorItems.size()))
			{
				mPosition = newPos;
				mRowItem = mCursorItems.get(mPosition);
				onRowChanged();
				return true;
			}

			return false;
		}
	}


	public boolean moveToFirst()
	{
		synchronized(csLock)
		{

			if (mCursorItems.size() > 0)
			{
				mPosition = 0;
				mRowItem = mCursorItems.get(mPosition);
				onRowChanged();
				return true;
			}
			return false;
		}
	}


	public boolean moveToLast()
	{
		synchronized(csLock)
		{

			if (mCursorItems.size() > 0)
			{
				mPosition = mCursorItems.size() - 1;
				mRowItem = mCursorItems.get(mPosition);
				onRowChanged();
				return true;
			}
			return false;
		}
	}


	/**
	 * From the initial -1 the first call lands on row 0, so a while(moveToNext()) loop visits
	 * every row; on the last row it returns false without stepping past it.
	 */
	public boolean moveToNext()
	{
		synchronized(csLock)
		{

			if (mCursorItems.size() > 0)
			{
				if ((mPosition  + 1) < mCursorItems.size())
				{
					mPosition++;
					mRowItem = mCursorItems.get(mPosition);
					onRowChanged();
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Out-of-range targets, including -1 and size(), are refused rather than parking the cursor
	 * before or after the rows.
	 */
	public boolean moveToPosition(int position)
	{
		synchronized(csLock)
		{
			if (mCursorItems.size() > 0)
			{
				if ((position >=0) && (position < mCursorItems.size()))
				{
					mPosition = position;
					mRowItem = mCursorItems.get(mPosition);
					onRowChanged();
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Stops at row 0; it never returns the cursor to the before-first position.
	 */
	public boolean moveToPrevious()
	{
		synchronized(csLock)
		{

			if (mCursorItems.size() > 0)
			{
				if (mPosition > 0)
				{
					mPosition--;
					mRowItem = mCursorItems.get(mPosition);
					onRowChanged();
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Observers are accepted and discarded, so no change notifications are ever delivered.
	 */
	public void registerContentObserver(ContentObserver observer) 
	{		
	}


	public void registerDataSetObserver(DataSetObserver observer)
	{		
	}


	/**
	 * Returns false because there is no source to re-read; rows only change through mCursorItems.
	 */
	public boolean requery()
	{
		return false;
	}


	public Bundle respond(Bundle extras)
	{
		return null;
	}


	public void setNotificationUri(ContentResolver cr, Uri uri)
	{
	}


	public void unregisterContentObserver(ContentObserver observer)
	{
	}


	public void unregisterDataSetObserver(DataSetObserver observer)
	{
	}

}
