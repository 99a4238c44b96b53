/*
 * Represents one golf round: its own properties come from SportsObject, and it also holds the
 * holes parsed into it, in arrival order. The hole list is written to a Parcel after the base data
 * as a count followed by each hole. The Parcel constructor reads it back the same way, leaving the
 * list null when the count is zero.
 */
package com.cydevia.data.sports.pga;

import android.os.Parcel;

import com.cydevia.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class PgaRound extends SportsObject
{
	private ArrayList<SportsObject> holes;

	
	public PgaRound(Attributes attrs)
	{
		super(attrs);
	}
	
	
	public void parseHole(Attributes attrs)
	{
		if (holes == null)
			holes = new ArrayList<SportsObject>();
		holes.add(new SportsObject(attrs));
	}
	
	
	public int getHolesCount()
	{
		if (holes != null)
			return holes.size();
		return 0;
	}
	
	
	/**
	 * Matches on the "hole" property text rather than on list position, returning the first hole
	 * whose value equals the number; for example 7 matches "7". No match, or no holes, gives null.
	 */
	public SportsObject getHole(int hole)
	{
		if (holes != null) {
			String hole_value = Integer.toString(hole);
			for (int i=0; i<holes.size(); ++i) {
				SportsObject obj = holes.get(i);
				if (obj.getPropertyValue("hole").equals(hole_value))
					return obj;
			}
		}
		return null;
	}
	
	
	
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		
		if (holes != null) {
			out.writeInt(holes.size());
			for (SportsObject hole : holes)
				hole.writeToParcel(out, flags);
		}
		else
			out.writeInt(0);
	}
	
	
	public PgaRound(Parcel in)
	{
		super(in);
		
		int count = in.readInt();		
		if (count > 0) {
			holes = new ArrayList<SportsObject>();
			for (int i=0; i<count; ++i) {
				SportsObject hole = new SportsObject(in);
				holes.add(hole);
			}
		}
	}
}
