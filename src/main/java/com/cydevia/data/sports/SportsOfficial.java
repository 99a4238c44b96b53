/*
 * Holds a sports official's data as SportsObject string properties, filled from XML attributes
 * either wholesale or through the three name fields.
 */
package com.cydevia.data.sports;

import org.xml.sax.Attributes;

public class SportsOfficial extends SportsObject {
	
	public static final String full_name 	= "full";
	public static final String first 		= "first";
	public static final String last 		= "last";
	
	public SportsOfficial() {
		super();
	}
	
	/**
	 * Copies every attribute that has a non-empty value under its local name; empty or missing
	 * values are skipped, so this call never overwrites an existing property with them.
	 */
	public void parseMetadata(Attributes attrs){
		if(attrs == null) return;
		
		int length = attrs.getLength();
		for (int i=0; i<length; i++){
			String valueText = attrs.getValue(i);
			
			if ( valueText != null && valueText.length() > 0 ) {
				setProperty( attrs.getLocalName(i),valueText );
			}
		}			
	}
	
	/**
	 * Unlike parseMetadata, this passes values through even when an attribute is absent, so
	 * setProperty may receive null.
	 */
	public void parseName(Attributes attrs) {
		if ( attrs == null ) return;
		
		setProperty( full_name, attrs.getValue( full_name ) );
		setProperty( first, attrs.getValue( first ) );
		setProperty( last, attrs.getValue( last ) );
	}

	public String getPosition() {
		return getPropertyValue( "position");
	}
	
}
