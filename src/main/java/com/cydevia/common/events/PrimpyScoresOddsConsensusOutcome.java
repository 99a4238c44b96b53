/*
 * Gson-mapped single consensus outcome with its type, odds, total and percentage, all kept as raw
 * strings and exposed through getters.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

public class PrimpyScoresOddsConsensusOutcome
{
	@SerializedName("type")
	private String type;

	@SerializedName("odds")
	private String odds;

	@SerializedName("total")
	private String total;

	@SerializedName("percentage")
	private String percentage;

	public String getType()
	{
		return type;
	}

	public String getOdds()
	{
		return odds;
	}

	public String getTotal()
	{
		return total;
	}

	public String getPercentage()
	{
		return percentage;
	}
}
