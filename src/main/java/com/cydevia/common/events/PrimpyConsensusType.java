/*
 * Gson-mapped value object for one consensus type: a name, a spread and a total kept as strings,
 * plus a list of outcomes, all read through getters. Outcomes stays null when the JSON has no
 * outcomes key.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents one of the various consensus types within a consensus.
 */
public class PrimpyConsensusType
{
 	@SerializedName("name")
 	private String name;

 	@SerializedName("spread")
	private String spread;

 	@SerializedName("total")
	private String total;

 	@SerializedName("outcomes")
	private List<PrimpyScoresOddsConsensusOutcome> outcomes = null;

	public String getName()
	{
		return name;
	}

	public List<PrimpyScoresOddsConsensusOutcome> getOutcomes()
	{
		return outcomes;
	}

	public String getSpread()
	{
		return spread;
	}

	public String getTotal()
	{
		return total;
	}
}
