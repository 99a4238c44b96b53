/*
 * Defines the string values a last-score type may take and LastScoreType, a source-retained
 * Android StringDef annotation that lets lint limit annotated Strings to exactly these constants.
 */
package com.cydevia.common.events;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrimpyLastScore {
	
	public static final String TOUCH_DOWN = "Touchdown";
	public static final String FIELD_GOAL = "FieldGoal";
	public static final String POINT_AFTER_TOUCH_DOWN = "PointAfterTouchdown";
	public static final String TWO_POINT_CONVERSION = "TwoPointConversion";
	public static final String SAFETY = "safety";
	public static final String INVALID_TYPE = "INVALID_TYPE";
	
	/** Define a support annotation - StringDef
	 * 
	 * @hide
	 */
	@StringDef(value = {TOUCH_DOWN, FIELD_GOAL, POINT_AFTER_TOUCH_DOWN, TWO_POINT_CONVERSION, SAFETY, INVALID_TYPE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface LastScoreType {}
}
