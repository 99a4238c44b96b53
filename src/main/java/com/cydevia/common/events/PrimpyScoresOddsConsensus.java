/*
 * Gson-mapped named consensus carrying its list of consensus types; PrimpyScoresOdds picks the one
 * named "lines" through getName.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class represents a single consensus.
 */
public class PrimpyScoresOddsConsensus
{
 	@SerializedName("name")
	private String name;

    @SerializedName("consensusTypes")
	private List<PrimpyConsensusType> consensusTypes;

	public String getName()
	{
		return name;
	}

	public List<PrimpyConsensusType> getConsensusTypes() {
		return consensusTypes;
	}
}
