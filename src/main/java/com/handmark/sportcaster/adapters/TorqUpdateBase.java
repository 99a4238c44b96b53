/*
 * Base for live-update records: a bitmask type tested with isType, a JSON payload stored once, and
 * a free tag object that toString reports.
 */
package com.handmark.sportcaster.adapters;

import org.json.JSONObject;

public abstract class TorqUpdateBase
{
	public static final int BASIC = 0;
	
	public int type = BASIC;
	private JSONObject update = null;
	
	public Object tag;
	
	public boolean isType(int typeInQuestion)
	{
		// True when any bit of the argument is set, e.g. type 5 with 4 gives 5 & 4 = 4.
		return (type & typeInQuestion) != 0;
	}
	
	public JSONObject getUpdateJSON()
	{
		return update;
	}
	
	public void setUpdateJSON(JSONObject update)
	{
		// Only the first non-null payload is kept; later calls are ignored.
		if(this.update == null)
			this.update = update;
	}
	
	@Override
	public String toString()
	{
		if(type == BASIC)
			return getClass().getSimpleName() + "BASIC";
		return getClass().getSimpleName() + " tag = " + tag;
	}
}
