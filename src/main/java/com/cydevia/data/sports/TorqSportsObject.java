/*
 * Keeps a string-to-string property map, filled from JSON or a Parcel, with every map access
 * guarded by the csLock monitor. mergeProperties either overlays new JSON or, when the id changes,
 * replaces the map; applyProperties copies every entry onto a SportsAction. The parcel form is a
 * count followed by key and value pairs, and the Parcel constructor reads back the same layout.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.debug.Diagnostics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class TorqSportsObject implements IWriteParcelable {

	private static final String TAG = "TorqSportsObject";

	/**
	 * Java runs the initializers for csLock and properties before this body even though they are
	 * declared further down, so the map exists here.
	 */
	public TorqSportsObject(Parcel source) {
		int size = source.readInt();
		
		for ( int i = 0; i< size; i++ ) {
			String key = source.readString();
			String value = source.readString();
			
			properties.put( key, value );
		}
	}
	
	public TorqSportsObject( JSONObject json ) {
		setProperties( json );
	}
	
	/**
	 * Keeps only String values; numbers, booleans, nested objects and JSON null are skipped.
	 * Errors are logged and swallowed, and entries already copied stay in place.
	 */
	public void setProperties( JSONObject json) {	
		try {
			synchronized ( csLock ) {
				if ( json != null ) {
					Iterator<String> iterator = json.keys();
					while ( iterator.hasNext() ) {
						String key = iterator.next();
						Object value = json.get( key );
						
						if ( value instanceof String ) {
							properties.put(key, (String)value);
						}
					}
				}
			}			
		}
		catch (Exception e ) {
			Diagnostics.e(TAG, e );
		}	
	}
	
	public String getId() {
		synchronized ( csLock ) {
			return properties.get( "id" );
		}
	}	
	
	/**
	 * With the same id, new values overlay the map and keys absent from the JSON keep their old
	 * values. With a different or missing stored id, the map is cleared first; e.g. stored "7" and
	 * incoming "8" leaves only the new keys. The nested getId and setProperties calls re-enter
	 * csLock, which Java monitors allow, and a null json throws inside the try and is only logged.
	 */
	public void mergeProperties( JSONObject json ) {
		try {
			synchronized ( csLock ) {
				if ( json.has( "id" ) ) {
					String id = getId();
					String newId= json.getString( "id" );
					if (newId.equals(id)) {
						setProperties( json );
					}
					else {
						// A different object: drop the old properties first
						properties.clear();
						setProperties( json );
					}
					
				}
				else {
					setProperties( json );
				}
			}
		}
		catch (Exception e ) {
			Diagnostics.e(TAG, e );
		}
	}
	
	/**
	 * Missing keys and null values both come back as an empty string.
	 */
	public String getProperty(String key) {
		String value;
		synchronized ( csLock ) {
			value = properties.get(key);
		}
		if ( value == null ) {
			value = "";
		}
		return value;
	}
	
	protected Object csLock = new Object();
	protected HashMap<String, String> properties = new HashMap<String, String>();
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {	
		
		// With no map, a zero count is written so the Parcel constructor still reads a valid
		// count.
		if ( null != properties ) {
			// Write properties to parcel
			synchronized( csLock ) {
				Set<String> keys = properties.keySet();
				Iterator<String> iterator = keys.iterator();
				
				dest.writeInt( keys.size() );
				while ( iterator.hasNext() ) {
					String key = iterator.next();
					dest.writeString( key );
					dest.writeString( properties.get( key ) );
				}
			}
		}
		else {
			dest.writeInt( 0 );
		}
	}	
	
	
	/**
	 * Copies each value through getProperty, so a null stored value reaches the action as an empty
	 * string; holding csLock keeps the key set from changing during the loop.
	 */
	public void applyProperties(SportsAction action) {
		synchronized( csLock )
		{
			Set<String> keys = properties.keySet();
			for ( String key : keys )
			{
				action.setProperty(key, getProperty(key));
			}
		}		
	}

}
