/*
 * Holds one golf round's attributes and the hole objects parsed for it. Both are carried through
 * Android parcels, with the hole count written after the base fields and read back in the same
 * order.
 */
package com.handmark.data.sports.pga;

import android.os.Parcel;

import com.handmark.data.sports.SportsObject;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class PgaRound extends SportsObject {

	public PgaRound(Attributes atts)
	{
		super (atts);
	}
	
	public PgaRound(Parcel in)
	{
		super(in);
		int cnt = in.readInt();
		// A count of 0 leaves holes null.
		if(cnt>0){
			holes = new ArrayList<SportsObject>();
			for(int i=0;i<cnt;i++){
				SportsObject hole = new SportsObject(in);
				holes.add(hole);
			}
		}		
	}
	
	private ArrayList<SportsObject> holes;

	public void parseHole(Attributes atts) {
		if(holes==null){
			holes = new ArrayList<SportsObject>();
		}
		holes.add(new SportsObject(atts));
	}	
	
	public int getHolesCount(){
		return holes!=null ? holes.size() : 0;
	}
	
	/**
	 * Finds a hole by comparing its hole property with the decimal form of the number, so
	 * getHole(7) matches 7 but not 07. The first match wins, and null means no match or no holes.
	 */
	public SportsObject getHole(int hole){
		if(holes!=null){
			String str_hole = Integer.toString(hole);			
			for(int i=0;i<holes.size();i++)
			{
				SportsObject obj = holes.get(i); 
				if(obj.getPropertyValue("hole").equals(str_hole)){
					return obj;
				}
			}			
		}
		return null;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest,int flags){
		super.writeToParcel(dest, flags);
		if(holes!=null){
			dest.writeInt(holes.size());
			for(SportsObject hole : holes){
				hole.writeToParcel(dest, flags);
			}
		}else{
			dest.writeInt(0);
		}
	}	
}
