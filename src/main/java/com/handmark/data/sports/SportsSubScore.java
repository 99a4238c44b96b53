/*
 * Keeps one sub-score as two entries, "score" and "period-value", in the inherited SportsObject
 * property map; constructors and updateSubScore write them, the getters read them, and the Parcel
 * constructor restores them through the superclass.
 */
package com.handmark.data.sports;

import android.os.Parcel;

import org.xml.sax.Attributes;

public class SportsSubScore extends SportsObject {
	
	private final static String score = "score";
	private final static String period_value = "period-value";
	
	public SportsSubScore(Attributes atts) {
		// A null Attributes leaves both properties unset.
		if (atts != null){
			setProperty(score, atts.getValue(score));
			setProperty(period_value, atts.getValue(period_value));
		}
	}

	public SportsSubScore(String subscore) {
		setProperty(score, subscore);
		
	}

	public SportsSubScore(String subscore, String period) {
		setProperty(score, subscore);
		setProperty(period_value, period);
	}

	public SportsSubScore(Parcel parcel) {
		super(parcel);
	}
	
	public void updateSubScore(String subscore, String period) {
		setProperty(score, subscore);
		setProperty(period_value, period);
	}
	
	public String getPeriodValue(){
		return getPropertyValue(period_value);
	}
	
	public String getScore(){
		return getPropertyValue(score);
	}
	
}
