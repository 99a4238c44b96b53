/*
 * Wraps the list read from the JSON "subplay" key; getSubplays returns null when that key is
 * absent.
 */
package com.cydevia.common.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrimpySubplays {

	@SerializedName("subplay")
	private List<PrimpySubplay> primpySubplay = null;
	
	public List<PrimpySubplay> getSubplays() {
		return primpySubplay;
	}
}
