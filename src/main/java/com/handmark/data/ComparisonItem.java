package com.handmark.data;

/**
 * Item Container for Comparison List
 */
public class ComparisonItem {
	/** The sub category */
	public String rankTypeDesc;
	/** The left & right team rank values */
	public String lhsRank, rhsRank;
	/** The left & right stat value */
	public String lhsStatValue, rhsStatValue;
	/** True if the stat value is a rank */
	public boolean valueIsRank = false;
}
