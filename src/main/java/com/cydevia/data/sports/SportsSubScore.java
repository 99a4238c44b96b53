/*
 * Holds a score string and its period value as SportsObject properties, created from strings, XML
 * attributes or a Parcel and updatable in place.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsSubScore extends SportsObject {
	private static final String period_value 	= "period-value";
	private static final String score		 	= "score";

	public SportsSubScore( Parcel source ) {
		super( source );
	}
	
	/**
	 * Sets only the score; the period value is left unset.
	 */
	public SportsSubScore( String score ) {
		setProperty( SportsSubScore.score, score );
	}
	
	public SportsSubScore( String score, String periodValue ) {
		setProperty( SportsSubScore.score, score );
		setProperty( period_value, periodValue );
	}
	
	public SportsSubScore( Attributes attrs ) {
		super();
		
		if ( attrs != null ) {
			setProperty( score, attrs.getValue( score ) );
			setProperty( period_value, attrs.getValue( period_value ) );
		}
	}
	
	/**
	 * Overwrites both values together, the same way the two-argument constructor sets them.
	 */
	public void updateSubScore( String score, String periodValue ) {
		setProperty( SportsSubScore.score, score );
		setProperty( period_value, periodValue );
	}
	
	public String getPeriodValue() {
		return getPropertyValue( period_value );
	}
	
	public String getScore() {
		return getPropertyValue( score );
	}
}
