/*
 * Partial Cursor over an in-memory list of SportsObject rows. Column accessors are stubs that
 * return zero, null or -1, and observers are ignored, so subclasses read the current row from
 * mRowItem. Every move updates mPosition and mRowItem together under csLock and then calls
 * onRowChanged, which subclasses override to refresh their own fields. close empties the list and
 * marks the cursor closed, and cloneCursor is left to subclasses.
 */
package com.cydevia.data;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.cydevia.data.sports.SportsObject;

import java.util.ArrayList;

public abstract class AbstractCursor implements Cursor {
	
	/**
	 * Rows backing the cursor; its size bounds every valid position from 0 to size-1.
	 */
	protected ArrayList<SportsObject> mCursorItems = new ArrayList<SportsObject>();	
	/**
	 * Row at mPosition after the last successful move; null before any move and after close.
	 */
	protected Object mRowItem           = null;	
	protected boolean mClosed 			= false;
	/**
	 * -1 means before the first row and the list size means after the last, matching isBeforeFirst
	 * and isAfterLast.
	 */
	protected int mPosition				= -1;
	/**
	 * Guards the list, position and row item so that moves and reads from different threads see a
	 * matching pair.
	 */
	protected final Object csLock 		= new Object();
	
	public abstract AbstractCursor cloneCursor();
	

	/**
	 * This function closes and detaches the cursor from the underlying live data.
	 */
	@Override 
	public void close() {
		// Clearing under the lock makes a concurrent move see an empty list and fail rather than
		// read a stale row.
		synchronized (csLock) {
			mCursorItems.clear();
			mRowItem	= null;
			mClosed	= true;
		}
	}
	
	@Override 
	public void copyStringToBuffer(int i, CharArrayBuffer buffer) { 
	}
	
	@Override 
	public void deactivate() { 
	}
	
	
	@Override
	public byte[] getBlob(int i) {
		return null;
	}

	
	@Override
	public int getColumnCount() {
		return 0;
	}
	
	
	@Override 
	public int getColumnIndex(String col) {
		return -1;
	}
	
	
	@Override 
	public int getColumnIndexOrThrow(String col) throws IllegalArgumentException { 
		 // Throws for every name because this class defines no columns.
		 throw new IllegalArgumentException();
	}
	
	
	@Override 
	public String getColumnName(int i) {
		return null;
	}
	

	@Override
	public String[] getColumnNames() {
		return null;
	}
	
	@Override 
	public int getCount() {
		synchronized (csLock) {
			return mCursorItems.size();
		}
	}
	

	@Override
	public double getDouble(int col) {
		return 0;
	}
	
	
	@Override public Bundle getExtras() { return null; }
	
	
	@Override
	public float getFloat(int col) {
		return 0;
	}
	
	
	@Override
	public int getInt(int col) {
		return 0;
	}
	
	
	@Override
	public long getLong(int col) {
		return 0;
	}


	@Override 
	public int getPosition() {
		synchronized (csLock) {
			return mPosition;
		}
	}

	
	@Override
	public short getShort(int col) {
		return 0;
	}

	
	@Override
	public String getString(int col) {
		return null;
	}

	@Override public boolean getWantsAllOnMoveCalls() { return false; }
	@Override public boolean isAfterLast() {
		synchronized (csLock) {
			// With 3 rows this is true at position 3, which moveToNext sets after it runs past the
			// end.
			return (mPosition == mCursorItems.size());
		}
	}

	@Override public boolean isBeforeFirst() {
		synchronized (csLock) {
			return (mPosition == -1);
		}
	}

	@Override public boolean isClosed() {
		synchronized (csLock) {
			return mClosed;
		}
	}


	@Override public boolean isFirst() {
		synchronized (csLock) {
			return (mPosition == 0);
		}
	}

	/**
	 * getString returns null here, so unless a subclass overrides it every column reads as null.
	 */
	@Override public boolean isNull(int col) { return (null == getString(col)); }
	@Override public boolean isLast() {
		synchronized (csLock) {
			// On an empty list this compares against -1, so it is true while the cursor is still
			// before the first row.
			return (mPosition == (mCursorItems.size() - 1));
		}
	}
	@Override
	public boolean move(int offset) {
		synchronized (csLock) {
			boolean rv = false;
			
			// Relative move: at position 1 of 4 rows, offset 2 lands on 3, while offset 3 gives 4
			// and leaves the position unchanged.
			final int newPos = mPosition + offset;
			if ((newPos >= 0) && (newPos < mCursorItems.size())) {
				mPosition = newPos;
				mRowItem = mCursorItems.get(mPosition);
				rv = true;
				// Runs inside the lock, so overrides execute with csLock held.
				onRowChanged();
			}

			return rv;
		}
	}

	@Override
    public boolean moveToFirst() {
		synchronized (csLock) {
			boolean rv = false;
			
			if (mCursorItems.size() > 0) {
				mPosition = 0;
				mRowItem	= mCursorItems.get(mPosition);
				rv = true;
				onRowChanged();
			} else {
				// With no rows the position still becomes 0, which equals the size, so isAfterLast
				// then reports true.
				mPosition = 0;
			}
			
			return rv;
		}
	}

	@Override
    public boolean moveToLast() {
		synchronized (csLock) {
			boolean rv = false;
			
			if (mCursorItems.size() > 0) {
				mPosition = mCursorItems.size() - 1;
				mRowItem	= mCursorItems.get(mPosition);
				rv = true;
				onRowChanged();
			}
			
			return rv;
		}
	}

	@Override
    public boolean moveToNext() {
		synchronized (csLock) {
			boolean rv = false;
			
			if ((mCursorItems.size() > 0) && (mPosition+1 < mCursorItems.size())) {
				mPosition++;
				mRowItem	= mCursorItems.get(mPosition);
				rv = true;
				onRowChanged();
			} else {
				// A move past the end leaves the position at size, while mRowItem keeps the last
				// row.
				mPosition = mCursorItems.size();
			}
			
			return rv;
		}
	}

	@Override
    public boolean moveToPosition(int position) {
		synchronized (csLock) {
			boolean rv = false;
			
			// An out-of-range request returns false and leaves the position and row unchanged,
			// unlike moveToNext.
			if ((mCursorItems.size() > 0) && (position >= 0) && (position < mCursorItems.size())) {
				mPosition = position;
				mRowItem	= mCursorItems.get(mPosition);
				rv = true;
				onRowChanged();
			}
			
			return rv;
		}
	}
	
	/** 
	 * Hook called after the cursor has moved to a different row.
	 */
	protected void onRowChanged() {
		
	}
	

	@Override
    public boolean moveToPrevious() {
		synchronized (csLock) {
			boolean rv = false;
			
			// At position 0, or before the first row, this fails and does not move to -1.
			if ((mCursorItems.size() > 0) && (mPosition > 0)) {
				mPosition--;
				mRowItem	= mCursorItems.get(mPosition);
				rv = true;
				onRowChanged();
			}
			
			return rv;
		}
	}

	@Override public void registerContentObserver(ContentObserver observer) { }
	@Override public void registerDataSetObserver(DataSetObserver observer) { }
	@Override public boolean requery() { return false; }
	@Override public Bundle respond(Bundle extras) { return null; }
	@Override public void setNotificationUri(ContentResolver cr, Uri uri) { }
	@Override public void unregisterContentObserver(ContentObserver observer) { }
	@Override public void unregisterDataSetObserver(DataSetObserver observer) { }
}
