package com.cydevia.data;

/**
 * Field holder for one stat compared between two sides.
 */
public class ComparisonItem {
	
	public String lhsRank;
	public String rankTypeDesc;
	public String lhsStatValue; /* left hand side stat value */
	public String rhsStatValue; /* right hand side stat value */
	public String rhsRank;
	public boolean valueIsRank = false;	/* the found value is a rank not a stat */
}
