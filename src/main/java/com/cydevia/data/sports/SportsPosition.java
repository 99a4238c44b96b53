/*
 * Wraps a position entry (its source, position text and depth) as SportsObject properties, built
 * either from XML attributes or from a single position string.
 */
package com.cydevia.data.sports;

import com.cydevia.utils.Utils;

import org.xml.sax.Attributes;

public class SportsPosition extends SportsObject {
	private static final	String	source		= "source";
	private static final	String	position	= "position";
	private static final	String	depth		= "depth";
	
	public SportsPosition( Attributes attrs ) {
		super();
		
		if ( attrs != null ) {
			setProperty( source, attrs.getValue( source ) );
			setProperty( depth, attrs.getValue( depth ) );
			setProperty( position, attrs.getValue( position ) );
		}
	}
	
	/**
	 * Stores the text both under the position key and under a key equal to the text itself.
	 */
	public SportsPosition( String value ) {
		super();
		setProperty( value, value );
		setProperty( position, value );
	}
	
	public String getSource() {
		return getPropertyValue( source );
	}
	
	public String getPosition() {
		return getPropertyValue( position );
	}
	
	/**
	 * Depth is stored as text and converted with Utils.ParseInteger on every call.
	 */
	public int getDepth() {
		return Utils.ParseInteger( getPropertyValue( depth ) ); 
	}
}
